package com.valrabex.bt.activity.topic;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.androidex.adapter.ExFragmentPagerAdapter;
import com.valrabex.bt.bean.product.RelativeProductInfo;
import com.valrabex.bt.bean.topic.TopicInfo;

/**
 * Pager with the topic page at position 0 and the related products page at every other position.
 */
public class TopicInfoWebFra$TopicItemPagerAdapter extends ExFragmentPagerAdapter<String> {

    final TopicInfoWebFra fragment;

    TopicInfo topicInfo;

    RelativeProductInfo relativeProductInfo;

    /**
     * @param fragment the fragment that hosts the pager.
     * @param context  the host activity.
     * @param fm       the FragmentManager that this PagerAdapter will use.
     */
    public TopicInfoWebFra$TopicItemPagerAdapter(TopicInfoWebFra fragment, Context context, FragmentManager fm, TopicInfo topicInfo, RelativeProductInfo relativeProductInfo) {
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
        if (position == 0) {
            TopicInfoWebTopFra frag = TopicInfoWebTopFra.newInstance(fragment.getActivity(), topicInfo);
            // Both pages get the host fragment as their listener, so they can call refresh() and
            // publish() to switch pages.
            frag.setListener(fragment);
            return frag;
        } else {
            TopicInfoWebRelativeFra frag = TopicInfoWebRelativeFra.newInstance(fragment.getActivity(), relativeProductInfo);
            frag.setListener(fragment);
            return frag;
        }
    }

}
