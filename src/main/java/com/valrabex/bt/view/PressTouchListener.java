package com.valrabex.bt.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view while it is pressed; the touch goes on to the view's own click handling.
 */
public class PressTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.6f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1f);
        }
        return false;
    }
}
