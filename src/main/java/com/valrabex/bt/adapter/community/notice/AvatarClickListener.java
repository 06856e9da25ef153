/*
 * Reports a tap on a notice avatar to the adapter, passing the holder's position as read at click
 * time and the tapped view.
 */
package com.valrabex.bt.adapter.community.notice;

import android.view.View;

class AvatarClickListener implements View.OnClickListener
{
    final NoticeHolder holder;

    AvatarClickListener(NoticeHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        holder.adapter.callItemViewClick(holder.position, v);
    }
}
