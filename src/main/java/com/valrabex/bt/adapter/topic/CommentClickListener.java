/*
 * Passes a click on a comment row to the comment adapter's item-click callback with the holder's
 * current position.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final TopicCommentViewHolder holder;

    CommentClickListener(TopicCommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.callItemViewClick(holder.position, view);

    }
}
