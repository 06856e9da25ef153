/*
 * Drives the splash ad's fade-in callbacks. When the fade starts, it shows the skip countdown text
 * or hides it, and it reveals the ad view. When the fade ends, it starts the per-second countdown.
 */
package com.valrabex.bt.activity.launcher;

import android.view.animation.Animation;

import com.androidex.anim.SimpleAnimationListener;
import com.androidex.util.ViewUtil;

class AdAnimationListener extends SimpleAnimationListener {

    final AdView adView;

    AdAnimationListener(AdView adView) {
        super();
        this.adView = adView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Subtracts 1000 ms because the one-second fade has already used up the first displayed
        // second, e.g. a 3000 ms ad resumes counting from 2000.
        adView.scheduleCountdown((int) (adView.getAdDurationMs() - 1000));

    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (adView.isSkippable()) {
            adView.showSkipText(adView.getAdDurationMs());
        } else {
            ViewUtil.hideView(adView.skipText);
        }
        ViewUtil.showView(adView.getContentView());
    }

}
