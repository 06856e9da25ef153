/*
 * Hosts a topic page and its related-products page in a VerticalViewPager with swiping turned off,
 * so pages change only through refresh and publish. showTopic requests the topic's relations under
 * task id 6 and hands the topic to WebTopicRelativeProductCallback. setupPager builds the two-page
 * adapter from the topic and the related info. Each page gets this fragment as its
 * TopicDetailCallback, so the pages can move the pager themselves. Topic likes are forwarded to
 * the page-0 fragment.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AbsListView;

import com.androidex.adapter.ExFragmentPagerAdapter;
import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.http.request.HttpRequest;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.topic.detail.TopicDetailCallback;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.product.RelativeProductInfo;
import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.topic.state.TopicStateListener;
import com.valrabex.bt.topic.state.TopicStateManager;
import com.valrabex.bt.view.VerticalViewPager;
import com.valrabex.lib.activity.JzydFragment;

import java.util.List;

public class TopicInfoWebFra extends JzydFragment implements AbsListView.OnScrollListener, OnItemViewClickListener,
        TopicDetailCallback, AppConstants, TopicStateListener {

    private VerticalViewPager viewPager;

    public static TopicInfoWebFra newInstance(Activity activity, TopicInfo topicItem) {
        // Arguments copy the host intent's extras plus the topic under "TopicItem", which
        // initContentView reads.
        Bundle bd = new Bundle(activity.getIntent().getExtras());
        bd.putSerializable("TopicItem", topicItem);
        return (TopicInfoWebFra) Fragment.instantiate(activity, TopicInfoWebFra.class.getName(), bd);
    }

    @Override
    public void onItemViewClick(int position, View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        viewPager = (VerticalViewPager) findViewById(ViewIds.vertical_view_pager);
        // With swiping off, only refresh and publish move between the two pages.
        viewPager.setPagingEnabled(false);
        showTopic((TopicInfo) getArgumentSerializable("TopicItem"));
    }

    public void collectTopic(String trace_id) {
        // Page 0 is fetched through the adapter's instantiateItem. getItem builds a
        // TopicInfoWebTopFra for position 0, which is what makes this cast hold.
        // viewPager.getAdapter() is set only in setupPager.
        TopicInfoWebTopFra frag = (TopicInfoWebTopFra) viewPager.getAdapter().instantiateItem(viewPager, 0);
        if (frag != null) {
            frag.collectTopic(trace_id);
        }
        trackEvent("CLICK_ARTICLE_DETAIL_ADDTO_COLLECTION");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout must contain vertical_view_pager, which initContentView looks up.
        setContentView(LayoutIds.fragment_topic_info_web);
        // Unregistered again in onDestroy.
        TopicStateManager.getInstance().registerListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TopicStateManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void showTopic(TopicInfo topicInfo) {
        // A null topic loads nothing, and the pager stays without an adapter.
        if (topicInfo == null) {
            return;
        }
        loadRelated(topicInfo);
    }

    // page 0 shows the topic, page 1 its related products
    void setupPager(TopicInfo topicItem, RelativeProductInfo relativeInfo, List<String> tags) {
        // The child fragment manager makes this fragment the owner of both pages, and the tags
        // become the adapter's data.
        TopicItemPagerAdapter adapter = new TopicItemPagerAdapter(this, getActivity(), getChildFragmentManager(), topicItem, relativeInfo);
        adapter.setData(tags);
        viewPager.setAdapter(adapter);
    }

    private void loadRelated(TopicInfo topicInfo) {
        String id = topicInfo.getId();
        // The topic travels with the callback, so it is at hand together with the related info
        // when the answer arrives.
        WebTopicRelativeProductCallback callback = new WebTopicRelativeProductCallback(this, RelativeProductInfo.class, topicInfo);
        HttpRequest request = TopicApi.getTopicRelation(id);
        executeHttpTask(6, request, callback);
    }

    @Override
    public void onTopicLiked(TopicInfo topicInfo) {

    }

    @Override
    public void onTopicRead(TopicInfo topicInfo) {

    }

    @Override
    public void onCommentDeleted(TopicComment comment) {

    }

    @Override
    public void onCommentPublished(TopicComment comment) {

    }

    @Override
    public void refresh() {
        // Moves to the related-products page with animation and records a show event.
        viewPager.setCurrentItem(1, true);
        trackEvent("COUNT_ARTICLE_DETAIL_RELATED_PRODUCT_SHOW");
    }

    @Override
    public void publish() {
        // Goes back to the topic page. The related page calls this on pull-down.
        viewPager.setCurrentItem(0, true);
    }

    public static class TopicItemPagerAdapter extends ExFragmentPagerAdapter<String> {

        /**
         * The hosting fragment. Each page gets it as its listener, and getActivity on it supplies
         * the context for newInstance.
         */
        final TopicInfoWebFra fragment;

        TopicInfo topicInfo;

        RelativeProductInfo relativeProductInfo;

        /**
         * @param fragment the fragment that hosts the pager.
         * @param context  the host activity.
         * @param fm       the FragmentManager that this PagerAdapter will use.
         */
        public TopicItemPagerAdapter(TopicInfoWebFra fragment, Context context, FragmentManager fm, TopicInfo topicInfo, RelativeProductInfo relativeProductInfo) {
            super(context, fm);
            this.fragment = fragment;
            this.topicInfo = topicInfo;
            this.relativeProductInfo = relativeProductInfo;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles.
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the related-products page.
            if (position == 0) {
                TopicInfoWebTopFra frag = TopicInfoWebTopFra.newInstance(fragment.getActivity(), topicInfo);
                frag.setListener(fragment);
                return frag;
            } else {
                TopicInfoWebRelativeFra frag = TopicInfoWebRelativeFra.newInstance(fragment.getActivity(), relativeProductInfo);
                frag.setListener(fragment);
                return frag;
            }
        }

    }
}
