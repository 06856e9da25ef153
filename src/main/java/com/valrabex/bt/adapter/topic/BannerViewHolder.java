/*
 * Shows a full-width topic banner row from a TopicFeedAdapter, with the photo and title bound from
 * the item at position. The whole row is its own click listener and reports position to the
 * adapter.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.widget.TextView;

import com.androidex.adapter.ExViewHolderBase;
import com.androidex.asyncimage.AsyncImageView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.TopicBanner;
import com.valrabex.bt.constant.AppConstants;

final class BannerViewHolder extends ExViewHolderBase implements View.OnClickListener {
    private AsyncImageView  photo;
    private TextView        title;

    final TopicFeedAdapter        adapter;

    BannerViewHolder(TopicFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemTopicBanner;
    }

    @Override
    public void initView(View view) {
        view.setOnClickListener(this);

        photo = (AsyncImageView) view.findViewById(ViewIds.aivCover);
        // Height is 55% of the screen width; for example, 1080 px wide gives 594 px, keeping the
        // same aspect ratio on every screen.
        photo.getLayoutParams().height = (int) (AppConstants.SCREEN_WIDTH * 0.55f);
        title = (TextView) view.findViewById(ViewIds.tvBannerTitle);
    }

    @Override
    public void invalidateConvertView() {
        // The cast requires the item at this position to be a TopicBanner; any other type throws
        // ClassCastException.
        TopicBanner banner = (TopicBanner) adapter.getItem(position);
        photo.loadImage(banner.getPhoto());
        title.setText(banner.getTitle());
    }

    @Override
    public void onClick(View v) {
        adapter.callItemViewClick(position, v);
    }
}
