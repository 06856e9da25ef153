/*
 * Feed adapter that picks a row holder per item by its local type: 1 gives a BannerViewHolder, 2 a
 * TopicSmallBannerHolder, and anything else the topic row made by TimestampedTopicAdapter.
 */
package com.valrabex.bt.adapter.topic;

import com.androidex.adapter.ExViewHolder;
import com.valrabex.bt.bean.topic.Topic;

/**
 * The topic feed: topic rows, large banners and small-banner strips, each by its row's local type.
 */
public class TopicFeedAdapter extends TimestampedTopicAdapter<Topic> {

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The local type is used directly as the view type, so every item's value must lie in 0..2
        // to match getViewTypeCount().
        return getItem(position).getLocalType();
    }

    @Override
    protected ExViewHolder createViewHolder(int position) {
        ExViewHolder holder;
        // The holder kind follows the item's own type, and a list only reuses a row for items
        // whose getItemViewType matches, so each holder always sees its own kind of item.
        switch (getItemViewType(position)) {
            case 1:
                holder = new BannerViewHolder(this);
                break;
            case 2:
                holder = new TopicSmallBannerHolder(this);
                break;
            default:
                holder = super.createViewHolder(position);
                break;
        }
        return holder;
    }
}
