/*
 * Reports a banner image click to the holder's listener with the adapter position minus one, which
 * removes the leading spacer. It does nothing when no listener is set.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

class BannerImageClickListener implements View.OnClickListener {
    final BannerImageViewHolder holder;

    BannerImageClickListener(BannerImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null) {
            holder.listener.onItemViewClick(holder.getPosition() - 1, v);
        }
    }
}
