/*
 * Only names IdsListFra as the list fragment; PostListScreenAct builds the screen around it. start
 * puts "ids" and "title" into the intent, and startByUri reads the same two values from a URI's
 * query. IdsListFra turns off load-more and fetches every topic for the ids in a single request.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.valrabex.bt.activity.community.post.PostListScreenAct;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.topic.TopicListResult;
import com.valrabex.bt.fragment.topic.TopicListCoverResultFra;
import com.valrabex.lib.http.ApiRequest;

/**
 * 话题列表: the topics for a list of ids, under the given title; a tap opens the topic.
 */
public class TopicListForIdsAct extends PostListScreenAct {

    public static void start(Activity activity, String ids, String title) {
        Intent intent = new Intent(activity, TopicListForIdsAct.class);
        intent.putExtra("ids", ids);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /** bantang://…/topic/list?ids=&title= */
    public static void startByUri(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        // A parameter missing from the query is passed on as null, since getQueryParameter returns
        // null for it.
        start(activity, uri.getQueryParameter("ids"), uri.getQueryParameter("title"));
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return IdsListFra.class;
    }

    /** The topics of the "ids" argument, all in one reply. */
    public static class IdsListFra extends TopicListCoverResultFra {

        @Override
        protected void initData() {
            // Load-more is off because every page request below is the same request.
            setLoadMoreEnable(false);
        }

        @Override
        protected void initTitleView() {
        }

        @Override
        protected ApiRequest getPageRequest(int page, int size) {
            // page and size are not used; each call asks for all topics of the "ids" argument.
            return new ApiRequest(TopicApi.getTopicsByIds(getArgumentString("ids")), TopicListResult.class);
        }
    }
}
