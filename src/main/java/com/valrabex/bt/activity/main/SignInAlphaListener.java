/*
 * Writes each frame's animated value into the header's signInAlpha and onto the icon layer,
 * keeping the field that setScrollProgress branches on in step with the animation.
 */
package com.valrabex.bt.activity.main;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class SignInAlphaListener implements ValueAnimator.AnimatorUpdateListener
{
    final MainHeaderView header;

    SignInAlphaListener(MainHeaderView header)
    {
        this.header = header;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        header.signInAlpha = (float) animation.getAnimatedValue();
        ViewHelper.setAlpha(header.signInView, header.signInAlpha);
    }
}
