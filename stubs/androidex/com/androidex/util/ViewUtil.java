// Stand-in for the androidex view helpers; each is null-safe.
package com.androidex.util;

import android.view.View;

public final class ViewUtil {

    private ViewUtil() {
    }

    public static void showView(View view) {
        setVisibility(view, View.VISIBLE);
    }

    /** Hides the view and keeps its room (INVISIBLE). */
    public static void hideView(View view) {
        setVisibility(view, View.INVISIBLE);
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
