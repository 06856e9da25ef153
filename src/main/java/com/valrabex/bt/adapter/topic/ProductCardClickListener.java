/*
 * Forwards a click on a product cell's image frame to the product adapter's callback, using the
 * flat product index the cell was last bound to.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

class ProductCardClickListener implements View.OnClickListener {
    final ProductItemHolder holder;
    final TopicProductAdapter adapter;

    ProductCardClickListener(ProductItemHolder holder, TopicProductAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.callItemViewClick(holder.position, v);
    }
}
