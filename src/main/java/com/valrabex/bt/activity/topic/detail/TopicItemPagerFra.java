/*
 * Builds the topic detail screen: a TopicInfoView header, a ScrollableLayout holding a two-tab
 * ViewPager, a floating TopicBottomBar and a floating publish button. Page 0 is a TopicListFra
 * that gets this fragment as its ShareInfoCallback along with the current listener; page 1 is a
 * PostListFra. The ScrollableLayout is told which page's scrollable view to follow, first in
 * getItem for page 0 and then on every page selection. onActivityCreated inflates
 * LayoutIds.topicItemPager and then calls updateTopic, which binds the header and updates the host
 * TopicDetailAct's like state.
 */
package com.valrabex.bt.activity.topic.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidex.adapter.ExFragmentPagerAdapter;
import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.util.CollectionUtil;
import com.androidex.util.DensityUtil;
import com.androidex.util.LayoutParamsUtil;
import com.androidex.view.pager.indicator.TabStripIndicator;
import com.androidex.view.scrolllayout.ScrollableContainer;
import com.androidex.view.scrolllayout.ScrollableLayout;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.publish.pimage.PImagePickerActivity;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.topic.TopicInfoView;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.trade.AppConfig;
import com.valrabex.bt.trade.FontUtil;
import com.valrabex.bt.widget.TopicBottomBar;
import com.valrabex.lib.activity.JzydFragment;

import java.util.ArrayList;

/**
 * 话题详情
 * 
 */
public class TopicItemPagerFra extends JzydFragment implements OnPageChangeListener, OnItemViewClickListener, ShareInfoCallback {

    TopicInfo topicInfo;

    private TabStripIndicator tabIndicator;
    private ViewPager viewPager;
    private TopicItemPagerFra.ItemPagerAdapter pagerAdapter;

    private TopicInfoView infoView;
    
    View headerView;

    ScrollableLayout scrollLayout;

    private TopicBottomBar bottomBar;

    com.valrabex.bt.activity.topic.detail.TopicDetailCallback listener;
    
    /**
     * The arguments begin as a copy of the activity's intent extras, with the topic added under
     * "TopicItem" and the index under "position".
     */
    public static TopicItemPagerFra newInstance(Activity activity, TopicInfo topicInfo, int index) {
        Bundle bundle = new Bundle(activity.getIntent().getExtras());
        bundle.putSerializable("TopicItem", topicInfo);
        bundle.putSerializable("position", index);
        return (TopicItemPagerFra) Fragment.instantiate(activity, TopicItemPagerFra.class.getName(), bundle);
    }

    @Override
    protected void initData() {
        topicInfo = (TopicInfo) getArgumentSerializable("TopicItem");
    }

    @Override
    protected void initTitleView() {
        getTitleBar().setBackgroundResource(DrawableIds.titleBarBg);
    }
    
    @Override
    protected void initContentView() {
        // The bottom bar floats over the frame with a top margin equal to the title-bar height, so
        // its layout starts below the title bar. It must exist before showCollectResult is called.
        bottomBar = new TopicBottomBar(getActivity());
        FrameLayout.LayoutParams lpB = LayoutParamsUtil.matchParams();
        lpB.topMargin = getTitleBarHeight();
        getFrameView().addFloatView(bottomBar.getContentView(), lpB);

        FrameLayout headerFrame = (FrameLayout) findViewById(ViewIds.topicHeader);
        infoView = new TopicInfoView(getActivity());
        headerFrame.addView(infoView.getContentView());

        headerView = findViewById(ViewIds.headerView);
        {
            scrollLayout = (ScrollableLayout) findViewById(ViewIds.scrollableLayout);
            // The scrollable layout is offset by the title-bar height, and its scrolling is turned
            // off here.
            scrollLayout.setTopOffset(getTitleBarHeight());
            scrollLayout.setScrollEnable(false);
        }

        viewPager = (ViewPager) findViewById(ViewIds.viewPager);
        pagerAdapter = new ItemPagerAdapter(this, getActivity(), getChildFragmentManager(), topicInfo);
        // The adapter is attached before its titles are set, so notifyDataSetChanged is needed to
        // tell the pager that its contents changed after it was attached.
        viewPager.setAdapter(pagerAdapter);
        ArrayList<String> titles = new ArrayList<String>(2);
        // The first tab's title depends on AppConfig.debugMode; the second is always 用户推荐.
        titles.add(AppConfig.debugMode ? "编辑精选" : "青柚精选");
        titles.add("用户推荐");
        pagerAdapter.setData(titles);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);

        tabIndicator = (TabStripIndicator) findViewById(ViewIds.tabIndicator);
        tabIndicator.setTabsExpand(true);
        tabIndicator.setTypeface(FontUtil.getTypeface());
        tabIndicator.setViewPager(viewPager);
        tabIndicator.notifyDataSetChanged();
        tabIndicator.setOnPageChangeListener(this);

        // The scrollable layout is bound to the same pager, and its scroll changes go to a
        // TopicScrollListener built on this fragment.
        scrollLayout.setViewPager(viewPager);
        scrollLayout.setOnScrollChangedListener(new TopicScrollListener(this));
        
        addPublishButton();
    }

    /**
     * Does nothing without a topic. Otherwise it opens the image picker for this topic, passing
     * the tags split by CollectionUtil.split on commas, and then records the publish click event.
     */
    final void publish() {
        if (topicInfo != null) {
            String tags = topicInfo.getTags();
            PImagePickerActivity.startFromTopic(getActivity(), topicInfo.getId(), CollectionUtil.split(tags, ","));
            trackEvent("CLICK_TOPIC_DETAIL_PUBLISH");
        }
    }
    
    /**
     * The button floats at the frame's bottom-right corner, 16dp from the bottom and 12dp from the
     * right once dip2px converts these to pixels. Clicks go to a TopicPagerClickListener bound to
     * this fragment.
     */
    private void addPublishButton() {
        ImageView btnPublish = new ImageView(getActivity());
        btnPublish.setImageResource(DrawableIds.publishButton);
        btnPublish.setOnClickListener(new TopicPagerClickListener(this));
        FrameLayout.LayoutParams lp = LayoutParamsUtil.createWrapFrameParams();
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        lp.bottomMargin = DensityUtil.dip2px(16.0F);
        lp.rightMargin = DensityUtil.dip2px(12.0F);
        getFrameView().addFloatView(btnPublish, lp);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // instantiateItem returns the page object for the position. Both page types implement
        // ScrollableContainer, so the cast holds for positions 0 and 1, and the layout then
        // follows that page's scrollable view.
        scrollLayout.getHelper().setCurrentScrollableContainer(
                (ScrollableContainer) pagerAdapter.instantiateItem(viewPager, position));
        if (position == 1) {
            trackEvent("CLICK_TOPIC_DETAIL_USER_RECO_TAB");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onItemViewClick(int position, View view) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(LayoutIds.topicItemPager);
        // updateTopic binds nothing while infoView is still null.
        updateTopic(topicInfo);
    }

    public void setListener(com.valrabex.bt.activity.topic.detail.TopicDetailCallback listener) {
        this.listener = listener;
    }

    /**
     * Binds only when both infoView and topic are set. The host activity must be a
     * TopicDetailAct. Any exception is printed and not rethrown.
     */
    public void updateTopic(TopicInfo topicInfo) {
        try {
            if (infoView != null && topicInfo != null) {
                infoView.bindTopicInfo(topicInfo);
                if(getActivity() != null){
                    ((TopicDetailAct)getActivity()).updateLikeState(topicInfo);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class ItemPagerAdapter extends ExFragmentPagerAdapter<String> {

        final TopicItemPagerFra fragment;

        TopicInfo topicInfo;

        public ItemPagerAdapter(TopicItemPagerFra fragment, Context context, FragmentManager fragmentManager,
                TopicInfo topicInfo) {
            super(context, fragmentManager);
            this.fragment = fragment;
            this.topicInfo = topicInfo;
        }

        /**
         * Position 0 builds a TopicListFra wired to this fragment and, if the scroll layout
         * already exists, makes it the current container, so the first page is followed before any
         * page is selected. Position 1 builds a PostListFra with index 1, which gets neither the
         * callback nor the listener. Any other position returns null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment page = null;
            if (position == 0) {
                // 精品
                page = TopicListFra.newInstance(fragment.getActivity(), topicInfo, position);
                ((TopicListFra) page).setCallback(fragment);
                ((TopicListFra) page).setListener(fragment.listener);
                if (fragment.scrollLayout != null) {
                    fragment.scrollLayout.getHelper().setCurrentScrollableContainer((ScrollableContainer) page);
                }
            } else if (position == 1) {
                // 用户推荐
                page = PostListFra.newInstance(fragment.getActivity(), topicInfo, position);
            }
            return page;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getDataItem(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    /**
     * The trailing 1 is passed to the bottom bar as given. bottomBar is created in
     * initContentView, so this callback needs that method to have run first.
     */
    @Override
    public void showCollectResult(String imgUrl, String title) {
        bottomBar.showCollectTip(imgUrl, title, 1);
    }
}
