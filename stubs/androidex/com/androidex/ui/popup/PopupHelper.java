// Stand-in for the androidex popup helper: shows a view in a PopupWindow dropped down from an
// anchor view; a tap outside or back closes it.
package com.androidex.ui.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class PopupHelper {

    private final PopupWindow popupWindow;
    private View anchor;
    private int xOffset;
    private int yOffset;

    public PopupHelper(Activity activity) {
        popupWindow = new PopupWindow(activity);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public void setContentView(View view) {
        popupWindow.setContentView(view);
    }

    public void setAnchor(View anchor, int xOffset, int yOffset) {
        this.anchor = anchor;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public void setSize(int width, int height) {
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void show() {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
