/*
 * Supplies notice messages to a list and creates one NoticeHolder per row view. The holder and its
 * click listeners call back into this adapter.
 */
package com.valrabex.bt.adapter.community.notice;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.AdapterViewHolder;
import com.valrabex.bt.bean.community.message.NoticeMsg;

public class NoticeAdapter extends AdapterBase<NoticeMsg>
{
    @Override
    protected AdapterViewHolder createViewHolder(int viewType)
    {
        return new NoticeHolder(this);
    }
}
