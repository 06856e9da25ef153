/*
 * Forwards a click on the fourth share slot to the adapter callback with fourthIndex, the flat
 * channel index set at the holder's last bind.
 */
package com.valrabex.bt.adapter.sharechannel;

import android.view.View;

class ShareChannelFourthClickListener implements View.OnClickListener {
    final ShareChannelViewHolder holder;

    ShareChannelFourthClickListener(ShareChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.callItemViewClick(holder.fourthIndex, v);
    }
}
