/*
 * Lists topic comments, creating for each row a TopicCommentViewHolder tied to this adapter.
 */
package com.valrabex.bt.adapter.topic;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.ExViewHolder;
import com.valrabex.bt.bean.topic.TopicComment;

public class TopicCommentAdapter extends AdapterBase<TopicComment> {

    @Override
    protected ExViewHolder createViewHolder(int viewType) {
        return new TopicCommentViewHolder(this);
    }
}
