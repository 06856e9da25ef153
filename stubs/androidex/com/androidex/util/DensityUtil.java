// Stand-in for the androidex density helpers, on the screen of the application context.
package com.androidex.util;

import android.util.DisplayMetrics;

import com.androidex.app.ExApplication;

public final class DensityUtil {

    /** The screen width, in dip, that designs are drawn for. */
    private static final float DESIGN_WIDTH_DIP = 360f;

    private DensityUtil() {
    }

    public static int dip2px(float dip) {
        return (int) (dip * metrics().density + 0.5f);
    }

    /** A size in dip scaled by the screen width against the design width. */
    public static float scale(float dip) {
        DisplayMetrics metrics = metrics();
        return dip * metrics.widthPixels / metrics.density / DESIGN_WIDTH_DIP;
    }

    private static DisplayMetrics metrics() {
        return ExApplication.getContext().getResources().getDisplayMetrics();
    }
}
