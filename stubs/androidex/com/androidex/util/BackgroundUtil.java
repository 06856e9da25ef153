// Stand-in for the androidex background helper.
package com.androidex.util;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class BackgroundUtil {

    private BackgroundUtil() {
    }

    /** Sets the drawable (null takes the background away). */
    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }
}
