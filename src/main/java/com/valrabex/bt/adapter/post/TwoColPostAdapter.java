/*
 * Pairs PostInfo items into rows of two for TwoColRowHolder and passes card taps on to the
 * TwoColPostListener.
 */
package com.valrabex.bt.adapter.post;

import com.androidex.adapter.ViewHolder;
import com.androidex.util.DensityUtil;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.constant.AppConstants;

/**
 * Posts as cards, two a row; a tap on a card goes to the listener.
 */
public class TwoColPostAdapter extends PostBaseAdapter<PostInfo> {

    /**
     * Width of one card: screen width less 30 dp, halved; a 1080 px screen at density 3 loses 90
     * px, leaving 495 px per card.
     */
    final int itemWidth = (AppConstants.SCREEN_WIDTH - DensityUtil.dip2px(30)) / 2;
    final TwoColPostListener listener;

    public TwoColPostAdapter(TwoColPostListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Rows, rounding up: 5 posts give 3 rows, the last one holding post 4 on its left.
        return (getData().size() + 1) / 2;
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new TwoColRowHolder(this);
    }
}
