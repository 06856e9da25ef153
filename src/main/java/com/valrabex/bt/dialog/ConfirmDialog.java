/*
 * Finds the icon, title, text and two buttons in the confirm layout, and sends both button clicks
 * to one onClick. The setters change the views directly, so they work before or after show().
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * Icon, title, text and two buttons; each button calls its listener, or just closes the dialog
 * when it has none.
 */
public class ConfirmDialog extends BtDialog implements View.OnClickListener {

    private final ImageView icon;
    private final TextView title;
    private final TextView content;
    private final TextView leftButton;
    private final TextView rightButton;
    /**
     * Null until set. A button whose listener is null just dismisses the dialog.
     */
    private DialogListener leftListener;
    private DialogListener rightListener;

    public ConfirmDialog(Activity activity) {
        super(activity);
        setContentView(LayoutIds.dialogConfirm);
        icon = (ImageView) findViewById(ViewIds.dialogIcon);
        title = (TextView) findViewById(ViewIds.dialogTitle);
        content = (TextView) findViewById(ViewIds.dialogContent);
        leftButton = (TextView) findViewById(ViewIds.leftButton);
        rightButton = (TextView) findViewById(ViewIds.rightButton);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setContentText(String text) {
        content.setText(text);
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    public void setLeftButtonListener(DialogListener listener) {
        leftListener = listener;
    }

    public void setRightButtonListener(DialogListener listener) {
        rightListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Any view other than the left button is treated as the right button. Only those two views
        // get this listener.
        DialogListener listener = view == leftButton ? leftListener : rightListener;
        if (listener != null) {
            // The dialog is passed in and is not closed here; the listener must dismiss it if it
            // should close.
            listener.onClick(this);
        } else {
            dismiss();
        }
    }
}
