/*
 * The activity only names its fragment class and its title for the PostListScreenAct screen.
 * ArticleListFra keeps TopicListCoverResultFra's list and overrides just the page request, leaving
 * data and title setup empty.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.valrabex.bt.activity.community.post.PostListScreenAct;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.topic.TopicListResult;
import com.valrabex.bt.fragment.topic.TopicListCoverResultFra;
import com.valrabex.lib.http.ApiRequest;

/**
 * 全部文章: the topics users published (topics/topic/listByUsers), page by page, with their
 * authors; a tap opens the topic.
 */
public class TopicArticleAllAct extends PostListScreenAct {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TopicArticleAllAct.class));
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return ArticleListFra.class;
    }

    @Override
    protected String getScreenTitle() {
        return "全部文章";
    }

    /**
     * Public and static so it can be created from its class name, as fragments are, without an
     * outer instance.
     */
    public static class ArticleListFra extends TopicListCoverResultFra {

        @Override
        protected void initData() {
        }

        @Override
        protected void initTitleView() {
        }

        @Override
        protected ApiRequest getPageRequest(int page, int size) {
            // The page number and size come from the base list, and each answer is parsed as a
            // TopicListResult.
            return new ApiRequest(TopicApi.getTopicsByUsers(page, size), TopicListResult.class);
        }
    }
}
