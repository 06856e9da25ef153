/*
 * Post-list base for PostListScreenAct screens that need no title or data set-up. It adds a helper
 * that gives the last shown post's id for cursor-style paging.
 */
package com.valrabex.bt.activity.community.post;

import android.os.Bundle;

import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.fragment.post.PostListDetailFra;

/**
 * The post list of a PostListScreenAct: loads its first page once it is created.
 */
public abstract class PostListScreenFra extends PostListDetailFra<Object> {

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
    }

    /** The id of the last post shown, "" before the first page. */
    protected String getLastPostId() {
        Object last = getPostAdapter().getItem(getPostAdapter().getCount() - 1);
        // A page start of 0 means a fresh load, so an empty id is sent even if earlier rows are
        // still in the adapter.
        return last instanceof PostInfo && getPageStart() > 0 ? ((PostInfo) last).getId() : "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        executeFrameRefresh();
    }
}
