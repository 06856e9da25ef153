/*
 * Lists posts from the accounts the current user follows, under the fixed title 关注的人. It pages
 * with page and size only.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.lib.http.ApiRequest;

/**
 * The posts of the users the signed-in user follows.
 */
public class UserFollowPostListAct extends PostListScreenAct {

    /**
     * No extras are put in the intent, and the fragment reads no arguments.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserFollowPostListAct.class));
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return FollowPostListFra.class;
    }

    @Override
    protected String getScreenTitle() {
        return "关注的人";
    }

    public static class FollowPostListFra extends PostListScreenFra {

        @Override
        protected ApiRequest getPageRequest(int page, int size) {
            // The third value is always sent empty.
            return new ApiRequest(CommunityApi.getMyAttentionPosts(page, size, ""), PostInfo.class);
        }
    }
}
