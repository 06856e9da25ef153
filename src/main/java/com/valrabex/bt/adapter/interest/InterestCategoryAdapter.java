/*
 * getCount counts rows of three, and each row is drawn by a ThreeCellHolder that is given this
 * adapter.
 */
package com.valrabex.bt.adapter.interest;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.ViewHolder;
import com.androidex.util.DensityUtil;
import com.valrabex.bt.bean.pesonal.InterestCategory;
import com.valrabex.bt.constant.AppConstants;

/**
 * Interests to pick, three a row; a tap ticks or unticks one and reports its index.
 */
public class InterestCategoryAdapter extends AdapterBase<InterestCategory> {

    /** A cell's width: a third of the screen. */
    final int width = AppConstants.SCREEN_WIDTH / 3;
    /**
     * 10dp converted to pixels for this screen's density.
     */
    final int itemPadding = DensityUtil.dip2px(10);

    @Override
    public int getCount() {
        // Rounds up to whole rows. For example, 4 interests give (4+2)/3 = 2 rows, the second
        // holding one.
        return (getData().size() + 2) / 3;
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new ThreeCellHolder(this);
    }
}
