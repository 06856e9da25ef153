/*
 * Shows a header entry for the user's articles above a grid of their posts. The entry's count and
 * cover can arrive through updatePublishInfo before the view exists, so they are cached in fields
 * and replayed in initContentView. Owners load their own posts with their access token; visitors
 * load the user's posts by id. A tap on the header opens the user's article list, and a tap on a
 * post opens that post.
 */
package com.valrabex.bt.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.androidex.asyncimage.AsyncImageView;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.adapter.interest.PostClickListener;
import com.valrabex.bt.adapter.interest.PostGridAdapter;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.lib.http.ApiRequest;

/**
 * The "发布" tab: an entry to the user's articles (their count and latest cover, the local draft
 * included) over a grid of the user's posts.
 */
public class TabContentPublishFra extends TabContentBaseFra<Object> implements PostClickListener, View.OnClickListener {

    private PostGridAdapter adapter;
    private TextView articleCount;
    private AsyncImageView articleCover;
    /**
     * Cached count and cover, written by updatePublishInfo even before the header exists.
     */
    private int publishCount;
    private String publishCover;

    public static TabContentPublishFra newInstance(Context context, int position, String userId) {
        return newTab(context, TabContentPublishFra.class, position, userId);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new PostGridAdapter();
        adapter.setListener(this);
    }

    @Override
    protected void initContentView() {
        View entry = getActivity().getLayoutInflater().inflate(LayoutIds.personalArticleEntry, getXListView(), false);
        articleCount = (TextView) entry.findViewById(ViewIds.articleCount);
        articleCover = (AsyncImageView) entry.findViewById(ViewIds.articleCover);
        entry.setOnClickListener(this);
        getXListView().addHeaderView(entry);
        getXListView().setAdapter(adapter);
        // Replays any values set before the header existed; if none were set, these are 0 and
        // null.
        updatePublishInfo(publishCount, publishCover);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        showLoading();
        executeFrameRefresh();
    }

    @Override
    protected ApiRequest getPageRequest(int page, int size) {
        // The owner branch passes the access token; the visitor branch passes the tab's user id.
        return new ApiRequest(isSelf() ? ApiRequestFactory.myPostList(page, size, 1, BtApp.getUserManager().getUser().getAccess_token(), "0")
                : ApiRequestFactory.visitorRecPostList(getUserId(), page, size), PostInfo.class);
    }

    /** The articles entry: drafts and published articles together, and the cover to show. */
    public void updatePublishInfo(int totalCount, String coverPath) {
        publishCount = totalCount;
        publishCover = coverPath;
        // articleCount stays null until initContentView builds the header; until then the values
        // wait in the fields.
        if (articleCount != null) {
            articleCount.setText(totalCount + "篇文章");
            articleCover.loadImage(coverPath);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the header entry registers this listener, so every click opens the article list for
        // the tab's user.
        UserTopicArticleListAct.start(getActivity(), getUserId());
    }

    @Override
    public void onPostClick(PostInfo info) {
        if (info != null) {
            PostDetailAct.start(getActivity(), info.getId());
        }
    }
}
