/*
 * Copies each animation frame's value into the header's searchBarAlpha and onto the search bar
 * view, so setScrollProgress sees the animated alpha on its next call.
 */
package com.valrabex.bt.activity.main;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class SearchBarAlphaListener implements ValueAnimator.AnimatorUpdateListener
{
    final MainHeaderView header;

    SearchBarAlphaListener(MainHeaderView header)
    {
        this.header = header;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        header.searchBarAlpha = (float) animation.getAnimatedValue();
        ViewHelper.setAlpha(header.searchBarView, header.searchBarAlpha);
    }
}
