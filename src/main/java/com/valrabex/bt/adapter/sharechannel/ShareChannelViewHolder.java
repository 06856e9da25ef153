/*
 * Renders one row of up to four share channels. initView must run first: it looks up the four
 * TextViews and attaches one click listener to each. invalidateConvertView turns the row position
 * into four flat channel indexes and stores them in fields that those listeners read. It then
 * binds each slot through bindChannel, which hides any slot that falls past the end of the data.
 */
package com.valrabex.bt.adapter.sharechannel;

import android.view.View;
import android.widget.TextView;

import com.androidex.adapter.ExViewHolderBase;
import com.androidex.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.share.ShareChannel;

final class ShareChannelViewHolder extends ExViewHolderBase {
    private TextView        firstView;
    private TextView        secondView;
    private TextView        thirdView;
    private TextView        fourthView;

    final ShareChannelAdapter adapter;
    int                     firstIndex;
    int                     secondIndex;
    int                     thirdIndex;
    int                     fourthIndex;

    ShareChannelViewHolder(ShareChannelAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Shows a channel as its name with its icon drawn above the text, or hides the slot when
     * channel is null.
     */
    private void bindChannel(ShareChannel channel, TextView channelView) {
        if (channel == null) {
            ViewUtil.hideView(channelView);
            // Also clears the drawable and text, so a recycled view does not keep content from an
            // earlier bind while it is hidden.
            channelView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            channelView.setText("");
        } else {
            // Only the top compound drawable is set, which places the icon above the label.
            channelView.setCompoundDrawablesWithIntrinsicBounds(null, channelView.getContext()
                            .getResources().getDrawable(channel.getIconRes()), null, null);
            channelView.setText(channel.getName());

            ViewUtil.showView(channelView);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemShareChannel;
    }

    @Override
    public void initView(View view) {
        firstView = (TextView) view.findViewById(ViewIds.tvShareFirst);
        firstView.setOnClickListener(new ShareChannelFirstClickListener(this));
        secondView = (TextView) view.findViewById(ViewIds.tvShareSecond);
        secondView.setOnClickListener(new ShareChannelSecondClickListener(this));
        thirdView = (TextView) view.findViewById(ViewIds.tvShareThird);
        thirdView.setOnClickListener(new ShareChannelThirdClickListener(this));
        fourthView = (TextView) view.findViewById(ViewIds.tvShareFourth);
        fourthView.setOnClickListener(new ShareChannelFourthClickListener(this));
    }

    @Override
    public void invalidateConvertView() {
        // Row 2 maps to channels 8, 9, 10 and 11; with 10 channels, indexes 10 and 11 fail
        // isPositionValid and those two slots are hidden.
        firstIndex = position * 4;
        bindChannel(adapter.isPositionValid(firstIndex) ? adapter.getItem(firstIndex) : null, firstView);
        secondIndex = position * 4 + 1;
        bindChannel(adapter.isPositionValid(secondIndex) ? adapter.getItem(secondIndex) : null, secondView);
        thirdIndex = position * 4 + 2;
        bindChannel(adapter.isPositionValid(thirdIndex) ? adapter.getItem(thirdIndex) : null, thirdView);
        fourthIndex = position * 4 + 3;
        bindChannel(adapter.isPositionValid(fourthIndex) ? adapter.getItem(fourthIndex) : null, fourthView);
    }
}
