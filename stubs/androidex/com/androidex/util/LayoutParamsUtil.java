// Stand-in for the androidex layout-params helpers: each call gives new params.
package com.androidex.util;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class LayoutParamsUtil {

    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    private LayoutParamsUtil() {
    }

    /** Fills the parent both ways. */
    public static FrameLayout.LayoutParams matchParams() {
        return getFrameLp(MATCH_PARENT, MATCH_PARENT);
    }

    public static FrameLayout.LayoutParams createWrapFrameParams() {
        return getFrameLp(WRAP_CONTENT, WRAP_CONTENT);
    }

    /** Full width, own height. */
    public static FrameLayout.LayoutParams getFrameLayoutParams() {
        return getFrameLp(MATCH_PARENT, WRAP_CONTENT);
    }

    public static FrameLayout.LayoutParams getFrameLp(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    public static FrameLayout.LayoutParams frameParams(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(width, height, gravity);
    }

    public static LinearLayout.LayoutParams linearParams(int width, int height, float weight) {
        return new LinearLayout.LayoutParams(width, height, weight);
    }

    /** Params for a view put in a title bar, whose views sit in a row. */
    public static LinearLayout.LayoutParams getTitleViewLp(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }
}
