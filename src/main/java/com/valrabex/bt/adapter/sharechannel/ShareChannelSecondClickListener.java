/*
 * Forwards a click on the second share slot to the adapter callback with secondIndex, the flat
 * channel index set at the holder's last bind.
 */
package com.valrabex.bt.adapter.sharechannel;

import android.view.View;

class ShareChannelSecondClickListener implements View.OnClickListener {
    final ShareChannelViewHolder holder;

    ShareChannelSecondClickListener(ShareChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.callItemViewClick(holder.secondIndex, v);
    }
}
