/*
 * Creates menu dialogs and shows them before handing them back. The private constructor means the
 * class is never instantiated.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;

/**
 * Builds the app's menus.
 */
public final class ShareDialogFactory {

    private ShareDialogFactory() {
    }

    /**
     * The menu of these labels, already shown.
     */
    public static CommentMenuDialog createMenuDialog(Activity activity, String[] items) {
        CommentMenuDialog dialog = new CommentMenuDialog(activity, items);
        // Because the menu is already shown, a listener set on the returned dialog still arrives
        // before any click can happen.
        dialog.show();
        return dialog;
    }
}
