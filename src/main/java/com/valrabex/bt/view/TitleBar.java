package com.valrabex.bt.view;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A title bar piece holding one text button, disabled in grey.
 */
public class TitleBar {

    private final FrameLayout view;
    private TextView rightButton;

    public TitleBar(Activity activity) {
        view = new FrameLayout(activity);
    }

    public void initRightButton() {
        rightButton = new TextView(view.getContext());
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setText("完成");
        rightButton.setTextColor(view.getResources().getColorStateList(com.valrabex.bt.R.color.title_right_text, null));
        view.addView(rightButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public FrameLayout getView() {
        return view;
    }
}
