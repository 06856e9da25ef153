/*
 * Maps menu positions to the editor's delete actions: 0 calls deleteAllSubjects, 1 calls
 * removeToDefaultBox, and any other position does nothing. The dialog is dismissed after every
 * choice, cancel included.
 */
package com.valrabex.bt.activity.personal;

import android.view.View;

import com.valrabex.bt.dialog.CommentMenuDialog;
import com.valrabex.bt.dialog.CommentMenuListener;

/**
 * The editor's delete menu: 0 deletes the folder with its products, 1 moves its products to the
 * default folder first, 2 cancels.
 */
class WishDeleteBoxListener implements CommentMenuListener {

    final WishEditAct owner;
    final CommentMenuDialog dialog;

    WishDeleteBoxListener(WishEditAct owner, CommentMenuDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onMenuItemClick(int position, String label, View view) {
        if (position == 0) {
            owner.deleteAllSubjects();
        } else if (position == 1) {
            owner.removeToDefaultBox();
        }
        dialog.dismiss();
    }
}
