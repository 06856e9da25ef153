/*
 * Shows a category's posts in a two-column grid and picks the request by whether a subclass id
 * came with the arguments. newInstance packs both ids into the fragment arguments, and
 * getPageRequest reads them back for each page. onActivityCreated starts the first load once the
 * activity exists. A tap on a post goes through onPostClick to the post's detail screen.
 */
package com.valrabex.bt.activity.community.category;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.androidex.util.DensityUtil;
import com.androidex.util.TextUtil;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.adapter.post.TwoColPostAdapter;
import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.fragment.post.PostListTwoColFra;
import com.valrabex.lib.http.ApiRequest;

/**
 * A category's posts, two a row: the whole category's, or one subclass's; a tap opens the post.
 */
public class CategoryPostListFra extends PostListTwoColFra<Object> {

    /**
     * Goes through Fragment.instantiate, so the ids travel as arguments and the class needs its
     * implicit public no-arg constructor.
     */
    public static CategoryPostListFra newInstance(Context context, String categoryId, String subclassId) {
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("subclassId", subclassId);
        return (CategoryPostListFra) Fragment.instantiate(context, CategoryPostListFra.class.getName(), args);
    }

    @Override
    protected ApiRequest getPageRequest(int page, int size) {
        String categoryId = getArgumentString("categoryId");
        String subclassId = getArgumentString("subclassId");
        // An empty subclass id asks for the whole category, and any other value uses the subclass
        // request. Both calls take the same four values in the same order.
        return new ApiRequest(TextUtil.isEmpty(subclassId) ? CommunityApi.getPostsByCategory(categoryId, subclassId, page, size)
                : CommunityApi.getPostsBySubclass(categoryId, subclassId, page, size), PostInfo.class);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        setListHorizontalPadding(DensityUtil.dip2px(10));
        getXListView().setAdapter(new TwoColPostAdapter(this));
    }

    @Override
    public void onPostClick(View view, PostInfo post) {
        PostDetailAct.start(getActivity(), post.getId());
    }

    @Override
    public void onItemViewClick(int position, View view) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        executeFrameRefresh();
    }
}
