/*
 * Hosts one topic as a two-page vertical pager. newInstance copies the activity's intent extras
 * and adds the topic under "TopicItem". initData reads the topic back, and initContentView gives
 * it to both page fragments. Each page gets this fragment as its TopicDetailCallback. Because
 * touch paging is turned off, the pages change the pager only by calling refresh or publish.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.androidex.adapter.ExFragmentPagerAdapter;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.topic.detail.PostItemPagerFra;
import com.valrabex.bt.activity.topic.detail.TopicDetailCallback;
import com.valrabex.bt.activity.topic.detail.TopicItemPagerFra;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.view.VerticalViewPager;
import com.valrabex.lib.activity.JzydFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A new topic: page 0 is the topic with its products, page 1 the users' posts. Pulling up at the
 * end of the products goes to the posts, pulling down on the posts comes back.
 */
public class TopicDetailFra extends JzydFragment implements TopicDetailCallback {

    /**
     * Read from the arguments in initData, then passed to both pages and to the like toggle.
     */
    private TopicInfo topicInfo;
    private VerticalViewPager viewPager;

    public static TopicDetailFra newInstance(Activity activity, TopicInfo topicInfo) {
        // Starting from the intent extras keeps everything the activity was launched with in this
        // fragment's arguments, alongside the topic.
        Bundle bd = new Bundle(activity.getIntent().getExtras());
        bd.putSerializable("TopicItem", topicInfo);
        return (TopicDetailFra) Fragment.instantiate(activity, TopicDetailFra.class.getName(), bd);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(LayoutIds.fragment_topic_info_web);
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
        TopicItemPagerFra topicPage = TopicItemPagerFra.newInstance(getActivity(), topicInfo, 0);
        topicPage.setListener(this);
        PostItemPagerFra postPage = PostItemPagerFra.newInstance(getActivity(), topicInfo, 1);
        postPage.setListener(this);
        // Order matters: the topic page must stay at index 0 and the posts page at index 1,
        // because refresh and publish jump to those fixed positions.
        List<Fragment> pages = new ArrayList<Fragment>(2);
        pages.add(topicPage);
        pages.add(postPage);
        // Pages are not created here; getItem returns the entry at that position from the list
        // passed to setData below.
        ExFragmentPagerAdapter<Fragment> adapter = new ExFragmentPagerAdapter<Fragment>(getActivity(), getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getDataItem(position);
            }
        };
        adapter.setData(pages);
        viewPager = (VerticalViewPager) findViewById(ViewIds.vertical_view_pager);
        // With swiping disabled, the only page changes are the two calls below.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(adapter);
    }

    /** Likes or unlikes the topic; a logged-out user is sent to login. */
    public void collectTopic(String traceId) {
        ((TopicDetailAct) getActivity()).toggleLike(topicInfo, traceId);
    }

    @Override
    public void refresh() {
        // Moves to the posts page (index 1), animated.
        viewPager.setCurrentItem(1, true);
    }

    @Override
    public void publish() {
        // Moves back to the topic page (index 0), animated.
        viewPager.setCurrentItem(0, true);
    }
}
