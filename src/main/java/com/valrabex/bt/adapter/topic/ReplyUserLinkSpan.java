/*
 * Makes the @user part of a reply clickable. A click tags the view with true under
 * tagClickReplyUser, where the text spans set false, then reports contentText at the holder's
 * position.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.view.TextSpanBase;

class ReplyUserLinkSpan extends TextSpanBase {
    ReplyUserLinkSpan(TopicCommentViewHolder holder,String text) {
        super(text);
        this.holder=holder;
    }
    final TopicCommentViewHolder holder;
    @Override
    public void onClick(View v) {
        v.setTag(ViewIds.tagClickReplyUser,true);
        holder.adapter.callItemViewClick(holder.position, holder.contentText);
    }
}
