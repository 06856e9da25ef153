/*
 * Reports a tap on a product's like frame to the product adapter with the cell's index. It passes
 * likeView rather than the tapped frame, so the receiver gets the like label.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

class ProductLikeClickListener implements View.OnClickListener {
    final ProductItemHolder holder;
    final TopicProductAdapter adapter;

    ProductLikeClickListener(ProductItemHolder holder, TopicProductAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.callItemViewClick(holder.position, holder.likeView);
    }
}
