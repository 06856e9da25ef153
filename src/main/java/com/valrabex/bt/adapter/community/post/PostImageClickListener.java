/*
 * holder.position is read at tap time, so a cell reused for another post reports that post's
 * index.
 */
package com.valrabex.bt.adapter.community.post;

import android.view.View;

/**
 * A tap on a picture cell goes to the adapter's item listener with the post's index.
 */
class PostImageClickListener implements View.OnClickListener {
    final PostImageHolder holder;
    final PostAdapter adapter;

    PostImageClickListener(PostImageHolder holder, PostAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.callItemViewClick(holder.position, v);
    }
}
