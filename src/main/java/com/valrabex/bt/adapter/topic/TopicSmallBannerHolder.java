/*
 * Shows a feed row holding a horizontal strip of small banners. initView builds the strip once,
 * with its own BannerAdapter and a listener that maps banner clicks back to this row. Each bind
 * swaps in the current item's banner list, refreshes the strip, and hides it when there are no
 * banners.
 */
package com.valrabex.bt.adapter.topic;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.androidex.adapter.ExViewHolderBase;
import com.androidex.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.TopicBannerSmall;

final class TopicSmallBannerHolder extends ExViewHolderBase implements View.OnClickListener {
    private RecyclerView    list;

    private BannerAdapter bannerAdapter;

    final TopicFeedAdapter        adapter;

    TopicSmallBannerHolder(TopicFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemTopicBannerSmall;
    }

    @Override
    public void initView(View view) {
        list = (RecyclerView) view.findViewById(ViewIds.rvBanner);

        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        list.setLayoutManager(manager);

        bannerAdapter = new BannerAdapter();
        list.setAdapter(bannerAdapter);
        // Set before the strip creates its holders, because each BannerImageViewHolder copies the
        // listener when it is constructed.
        bannerAdapter.setListener(new SmallBannerItemListener(this));
    }

    @Override
    public void invalidateConvertView() {
        // The cast requires the feed item here to be a TopicBannerSmall; a null item leads to an
        // empty, hidden strip.
        TopicBannerSmall smallBanner = (TopicBannerSmall) adapter.getItem(position);
        bannerAdapter.setBanners(smallBanner == null ? null : smallBanner.getBannerSmalls());
        list.setAdapter(bannerAdapter);
        bannerAdapter.notifyDataSetChanged();

        // An empty or missing banner list hides the strip.
        if (bannerAdapter.isEmpty()) {
            ViewUtil.goneView(list);
        } else {
            ViewUtil.showView(list);
        }
    }

    @Override
    public void onClick(View v) {
        adapter.callItemViewClick(position, v);
    }
}
