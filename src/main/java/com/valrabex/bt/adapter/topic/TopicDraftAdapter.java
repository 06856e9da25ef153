/*
 * Extends the timestamped topic list so that items with a nonzero local type render as draft rows
 * through TopicDraftViewHolder. Local type 0 uses the parent's holder. Declaring two view types
 * keeps the list from recycling one kind of row as the other.
 */
package com.valrabex.bt.adapter.topic;

import com.androidex.adapter.ExViewHolder;
import com.valrabex.bt.bean.topic.Topic;

public class TopicDraftAdapter<T extends Topic> extends TimestampedTopicAdapter<T> {

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLocalType() == 0 ? 0 : 1;
    }

    @Override
    protected ExViewHolder createViewHolder(int position) {
        ExViewHolder holder;
        switch (getItemViewType(position)) {
            case 1:
                holder = new TopicDraftViewHolder(this);
                break;

            default:
                holder = super.createViewHolder(position);
                break;
        }
        return holder;
    }
}
