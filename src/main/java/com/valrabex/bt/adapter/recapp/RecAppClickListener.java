/*
 * Forwards a click on a RecApp row to the adapter's item-view click callback, reading the holder's
 * position at click time.
 */
package com.valrabex.bt.adapter.recapp;

import android.view.View;

class RecAppClickListener implements View.OnClickListener {
    final RecAppViewHolder holder;

    RecAppClickListener(RecAppViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.callItemViewClick(holder.position, v);
    }
}
