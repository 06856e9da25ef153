/*
 * Wraps a bare View as a fixed gap in the banner strip: 5 dp wide, converted to pixels, and
 * matching the parent's height.
 */
package com.valrabex.bt.adapter.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.androidex.util.DensityUtil;

public class BannerSpacerViewHolder extends RecyclerView.ViewHolder {

    public BannerSpacerViewHolder(View itemView) {
        super(itemView);
        applyLayoutParams(itemView);
    }

    private void applyLayoutParams(View itemView) {
        itemView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(5), ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
