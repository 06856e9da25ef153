/*
 * Lays out share channels in rows of four. getCount reports rows, while the underlying data still
 * holds one entry per channel.
 */
package com.valrabex.bt.adapter.sharechannel;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.ExViewHolder;
import com.valrabex.bt.bean.share.ShareChannel;

import java.util.List;

public class ShareChannelAdapter extends AdapterBase<ShareChannel> {

    public ShareChannelAdapter(List<ShareChannel> datas) {
        setData(datas);
    }

    @Override
    protected ExViewHolder createViewHolder(int viewType) {
        return new ShareChannelViewHolder(this);
    }

    @Override
    public int getCount() {
        // Rounds up so a partial last row still shows; for example, 9 channels give (9 + 3) / 4 =
        // 3 rows.
        int count = super.getCount();
        // Four channels per row.
        return count > 0 ? (count + 3) / 4 : 0;
    }


    @Override
    public boolean isPositionValid(int index) {
        // Checks against the channel count, not the row count, so the holder can test each of its
        // four slot indexes.
        return index >= 0 && index < super.getCount();
    }
}
