/*
 * Forwards a click on the first share slot to the adapter callback with firstIndex, the flat
 * channel index set at the holder's last bind.
 */
package com.valrabex.bt.adapter.sharechannel;

import android.view.View;

class ShareChannelFirstClickListener implements View.OnClickListener {
    final ShareChannelViewHolder holder;

    ShareChannelFirstClickListener(ShareChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.callItemViewClick(holder.firstIndex, v);
    }
}
