/*
 * Reports a tap on a whole notice row to the adapter, passing the holder's position as read at
 * click time and the row view.
 */
package com.valrabex.bt.adapter.community.notice;

import android.view.View;

class ItemClickListener implements View.OnClickListener
{
    final NoticeHolder holder;

    ItemClickListener(NoticeHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        holder.adapter.callItemViewClick(holder.position, v);
    }
}
