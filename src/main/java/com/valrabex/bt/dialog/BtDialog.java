/*
 * Gives every subclass a dialog without a title, and applies the theme's dialog foreground each
 * time the dialog is shown.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.valrabex.bt.theme.ThemeManager;

/**
 * Base of the app's dialogs: no title bar, and the night overlay when shown in night mode.
 */
public class BtDialog extends Dialog {

    public BtDialog(Activity activity) {
        super(activity);
        // Must come before any setContentView, which is why it sits here, before the subclass
        // constructors set their content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the dialog's window is already on screen when the theme works
        // on it.
        ThemeManager.getInstance().applyDialogForeground(this);
    }
}
