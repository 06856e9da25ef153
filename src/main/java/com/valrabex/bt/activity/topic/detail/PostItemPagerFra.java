/*
 * Shows a topic's posts as two swipeable tabs, 精选 and 最新, where each page is a PostListFra.
 * initData reads the TopicInfo from the arguments, and onActivityCreated inflates
 * LayoutIds.postItemPager. initContentView builds the ItemPagerAdapter on the child fragment
 * manager and binds a TabStripIndicator to the pager. Each page receives whatever
 * TopicDetailCallback is in listener when the page is created, so setListener has to be called
 * before the adapter first builds the pages. The page-change and item-click callbacks are accepted
 * but do nothing.
 */
package com.valrabex.bt.activity.topic.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.androidex.adapter.ExFragmentPagerAdapter;
import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.trade.FontUtil;
import com.valrabex.lib.activity.JzydFragment;

import java.util.ArrayList;

/**
 * 话题详情
 * 
 */
public class PostItemPagerFra extends JzydFragment implements OnPageChangeListener, OnItemViewClickListener {

    TopicInfo topicInfo;
    TopicDetailCallback listener;
    
    private TabStripIndicator tabIndicator;
    private ViewPager viewPager;
    private PostItemPagerFra.ItemPagerAdapter pagerAdapter;
    
    /**
     * The arguments start as a copy of the launching activity's intent extras. The topic is then
     * added under "TopicItem" and the index under "position", and Fragment.instantiate builds the
     * fragment by class name with that bundle.
     */
    public static PostItemPagerFra newInstance(Activity activity, TopicInfo topicInfo, int index) {
        Bundle bundle = new Bundle(activity.getIntent().getExtras());
        bundle.putSerializable("TopicItem", topicInfo);
        bundle.putSerializable("position", index);
        return (PostItemPagerFra) Fragment.instantiate(activity, PostItemPagerFra.class.getName(), bundle);
    }

    @Override
    protected void initData() {
        topicInfo = (TopicInfo) getArgumentSerializable("TopicItem");
    }
    
    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        // 占位视图的高度与标题栏一致
        findViewById(ViewIds.titleSpace).getLayoutParams().height = getTitleBarHeight();
        viewPager = (ViewPager) findViewById(ViewIds.viewPager);
        // Pages are added through the child fragment manager, so the two list fragments are
        // managed inside this fragment rather than by the activity.
        pagerAdapter = new ItemPagerAdapter(this, getActivity(), getChildFragmentManager(), topicInfo);
        // Title order fixes page order: index 0 is 精选 and index 1 is 最新, which matches the two
        // branches of getItem.
        ArrayList<String> titles = new ArrayList<String>(2);
        titles.add("精选");
        titles.add("最新");
        pagerAdapter.setData(titles);
        viewPager.setAdapter(pagerAdapter);

        tabIndicator = (TabStripIndicator) findViewById(ViewIds.tabIndicator);
        tabIndicator.setTabsExpand(true);
        tabIndicator.setTypeface(FontUtil.getTypeface());
        // The indicator is bound only after the pager has its adapter. This fragment is registered
        // through the indicator to receive page changes.
        tabIndicator.setViewPager(viewPager);
        tabIndicator.notifyDataSetChanged();
        tabIndicator.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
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
        setContentView(LayoutIds.postItemPager);
    }
    
    public void setListener(TopicDetailCallback listener) {
        this.listener = listener;
    }
    
    public class ItemPagerAdapter extends ExFragmentPagerAdapter<String> {

        final PostItemPagerFra fragment;
        
        TopicInfo topicInfo;

        public ItemPagerAdapter(PostItemPagerFra fragment, Context context, FragmentManager fragmentManager,
                TopicInfo topicInfo) {
            super(context, fragmentManager);
            this.fragment = fragment;
            this.topicInfo = topicInfo;
        }

        /**
         * Builds a new PostListFra for each position: position 0 asks for postType 1, and any
         * other position asks for postType 2. Both pages get the outer fragment's listener as it
         * is at that moment, so a listener set later does not reach pages that are already built.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 0) {
                // 精品
                fragment = PostListFra.newInstance(this.fragment.getActivity(), topicInfo, 1);
                ((PostListFra)fragment).setListener(this.fragment.listener);
            } else {
                // 最新
                fragment = PostListFra.newInstance(this.fragment.getActivity(), topicInfo, 2);
                ((PostListFra)fragment).setListener(this.fragment.listener);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getDataItem(position);
        }
    }
}
