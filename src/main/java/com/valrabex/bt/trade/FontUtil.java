package com.valrabex.bt.trade;

import android.graphics.Typeface;

/**
 * The typeface the app's titles and counters are set in.
 */
public final class FontUtil {

    private FontUtil() {
    }

    public static Typeface getTypeface() {
        return Typeface.DEFAULT;
    }
}
