/*
 * Bridges clicks in the small-banner strip into the feed adapter: the banner index is stored as
 * the clicked view's tag, then the feed row's position is reported.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.androidex.adapter.OnItemViewClickListener;

class SmallBannerItemListener implements OnItemViewClickListener {
    final TopicSmallBannerHolder holder;

    SmallBannerItemListener(TopicSmallBannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemViewClick(int bannerIndex, View view) {
        // The clicked banner index travels as the view's tag.
        view.setTag(bannerIndex);
        holder.adapter.callItemViewClick(holder.position, view);
    }
}
