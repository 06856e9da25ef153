/*
 * Clickable span placed over the action suffix that highlightLink appends to a notice's link text.
 * A tap forwards the holder's current position and its link TextView to the adapter.
 */
package com.valrabex.bt.adapter.community.notice;

import android.view.View;

import com.valrabex.bt.view.TextSpanBase;

class ActionSpanListener extends TextSpanBase
{
    final NoticeHolder holder;

    ActionSpanListener(NoticeHolder holder, String linkText)
    {
        super(linkText);
        this.holder = holder;
    }

    @Override
    public void onClick(View widget)
    {
        holder.adapter.callItemViewClick(holder.position, holder.linkText);
    }
}
