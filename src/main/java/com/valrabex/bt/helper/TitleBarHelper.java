/*
 * Owns a white ColorDrawable that serves as the title bar's background, and keeps its alpha, the
 * title's alpha and the listener in step through one setter. The bar starts fully clear.
 */
package com.valrabex.bt.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Fades a title bar lying over a cover in as the content scrolls: the bar's background and, unless
 * the title is always shown, its title take the alpha; the listener hears each change.
 */
public class TitleBarHelper {

    /**
     * One drawable is kept so that later alpha changes reach the bar without setting its
     * background again.
     */
    private final ColorDrawable background = new ColorDrawable(Color.WHITE);
    private final boolean titleAlwaysShown;
    private final TextView titleView;
    private LikeCountListener listener;

    public TitleBarHelper(Activity activity, View titleBar, boolean titleAlwaysShown, TextView titleView) {
        this.titleAlwaysShown = titleAlwaysShown;
        this.titleView = titleView;
        titleBar.setBackground(background);
        // Runs before any listener can be set, so the first clear state is not reported.
        setTitleBarAlpha(0);
    }

    public void setListener(LikeCountListener listener) {
        this.listener = listener;
    }

    /** Alpha 0 (clear) to 255 (solid); values outside are clamped. */
    public void setTitleBarAlpha(int alpha) {
        // For example, 300 becomes 255 (title alpha 1.0) and 128 stays 128 (title alpha about
        // 0.50).
        alpha = Math.max(0, Math.min(255, alpha));
        background.setAlpha(alpha);
        if (!titleAlwaysShown && titleView != null) {
            titleView.setAlpha(alpha / 255f);
        }
        if (listener != null) {
            // Called on every call, even when the alpha has not changed.
            listener.onScrollPositionChanged(alpha);
        }
    }
}
