package com.valrabex.bt.adapter.community.notice;

import android.view.View;

import com.valrabex.bt.view.TextSpanBase;

/**
 * Click on the highlighted name. It reports contentText, not the widget passed in, as the clicked
 * view.
 */
class TitleSpanListener extends TextSpanBase
{
    final NoticeHolder holder;

    TitleSpanListener(NoticeHolder holder, String linkText)
    {
        super(linkText);
        this.holder = holder;
    }

    @Override
    public void onClick(View widget)
    {
        holder.adapter.callItemViewClick(holder.position, holder.contentText);
    }
}
