/*
 * Declares three callbacks that the advert view calls; the screen implementing them decides
 * whether a tap stops the countdown.
 */
package com.valrabex.bt.activity.launcher;

/**
 * What the start advert tells its screen. The click methods return true when the countdown is
 * to stop.
 */
interface OnAdViewListener {

    void onCountdownFinish();

    boolean onAdvertClick();

    boolean onSkipClick();
}
