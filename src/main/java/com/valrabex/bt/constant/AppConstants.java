/*
 * Fixes the screen and layout sizes once, from the system display metrics, when the interface is
 * first used. Because the values are interface constants, they never change afterwards.
 */
package com.valrabex.bt.constant;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

/**
 * The app's fixed sizes.
 */
public interface AppConstants {

    /**
     * Resources.getSystem() returns system metrics with no activity context, so these numbers
     * don't follow later screen changes.
     */
    DisplayMetrics SCREEN = Resources.getSystem().getDisplayMetrics();

    int SCREEN_WIDTH = SCREEN.widthPixels;

    /** Sent with every request, as width x height in pixels. */
    String screenSize = SCREEN.widthPixels + "x" + SCREEN.heightPixels;

    /** The start advert is asked for at the screen's size. */
    int SPLASH_AD_WIDTH = SCREEN.widthPixels;
    int SPLASH_AD_HEIGHT = SCREEN.heightPixels;

    /** This client's platform (1: iOS, 2: Android). */
    int PLATFORM_TYPE = 2;
    /** Width and height of a title bar button: the bar's 48dp. */
    int TITLE_VIEW_SIZE = (int) (48 * SCREEN.density);

    int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    /** Height of the message centre lists' footer, dip: room for the tab bar. */
    int MESSAGE_CENTER = 50;
}
