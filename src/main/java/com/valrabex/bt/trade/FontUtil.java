package com.valrabex.bt.trade;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The typeface the app's titles and counters are set in.
 */
public final class FontUtil {

    private FontUtil() {
    }

    public static Typeface getTypeface() {
        return Typeface.DEFAULT;
    }

    public static void applyFont(TextView textView) {
        textView.setTypeface(getTypeface());
    }
}
