/*
 * Makes a plain comment's whole text clickable. A click tags the clicked view with false under
 * tagClickReplyUser, then reports contentText at the holder's position.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.view.TextSpanBase;

class ContentLinkSpan extends TextSpanBase {

    ContentLinkSpan(TopicCommentViewHolder holder, String text) {
        super(text);
        this.holder = holder;
    }
    final TopicCommentViewHolder holder;
    @Override
    public void onClick(View v) {
        v.setTag(ViewIds.tagClickReplyUser,false);
        holder.adapter.callItemViewClick(holder.position, holder.contentText);
    }
}
