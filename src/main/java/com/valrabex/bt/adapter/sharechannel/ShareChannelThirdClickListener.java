/*
 * Forwards a click on the third share slot to the adapter callback with thirdIndex, the flat
 * channel index set at the holder's last bind.
 */
package com.valrabex.bt.adapter.sharechannel;

import android.view.View;

class ShareChannelThirdClickListener implements View.OnClickListener {
    final ShareChannelViewHolder holder;

    ShareChannelThirdClickListener(ShareChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.callItemViewClick(holder.thirdIndex, v);
    }
}
