/*
 * Callback for the user-info request PersonalFra.loadUserInfo starts as task 100. A response
 * counts only when non-null and successful. The local draft is then merged on the background step,
 * and the result goes to applyUserInfo unless the fragment is finishing. Failures do nothing.
 */
package com.valrabex.bt.activity.main;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.trade.ArticleJsonConverter;
import com.valrabex.lib.http.HttpCallback;
import com.valrabex.lib.http.HttpResponse;

class UserInfoCallback extends HttpCallback
{
    final PersonalFra owner;

    UserInfoCallback(PersonalFra owner, Class aClass)
    {
        super(aClass);
        this.owner = owner;
    }

    @Override
    public void onTaskFailed(int errorNo, String errorMsg)
    {
    }

    public void onUserInfoLoaded(UserInfo userInfo)
    {
        if (owner.isFinishing())
        {
            return;
        }

        owner.applyUserInfo(userInfo);
    }

    @Override
    public boolean isResponseValid(HttpResponse result)
    {
        return result != null && result.isSuccess();
    }

    @Override
    public void onTaskResultDoInBackground(Object localObj)
    {
        applyLocalDraft((UserInfo) localObj);
    }

    @Override
    public void onTaskResult(Object rspObj)
    {
        onUserInfoLoaded((UserInfo) rspObj);
    }

    /**
     * At most one draft is counted: if the stored draft has a database id, the count becomes 1 and
     * its local cover path is copied. PersonalFra.refreshPublishTab later prefers that cover over
     * the last topic picture.
     */
    public void applyLocalDraft(UserInfo userInfo)
    {
        ArticleEditDBer dber = ArticleJsonConverter.fromDbRecord(BtApp.getDraftStore().getDraft());
        if (userInfo != null && dber != null && dber.hasDBId())
        {
            userInfo.setLocalArticleDraftCount(1);
            userInfo.setLocalArticleDraftCoverPath(dber.getLocalCoverPath());
        }
    }
}
