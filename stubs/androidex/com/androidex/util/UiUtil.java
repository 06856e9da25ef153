// Stand-in for the androidex UI helpers.
package com.androidex.util;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

public final class UiUtil {

    private UiUtil() {
    }

    /** Immersive (hidden navigation bar) mode came with KitKat. */
    public static boolean isImmersiveSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static void setTypeface(TextView textView, Typeface typeface) {
        if (textView != null && typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
