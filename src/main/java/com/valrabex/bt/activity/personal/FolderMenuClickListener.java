/*
 * Menu listener for one folder's options dialog in the wish tab. Positions 0 and 1 call
 * TabContentWishFra.deleteAllSubjects and removeFromDefaultBox; any other position only closes the
 * dialog.
 */
package com.valrabex.bt.activity.personal;

import android.view.View;

import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.dialog.CommentMenuDialog;
import com.valrabex.bt.dialog.CommentMenuListener;

/**
 * The folder menu of the wish tab: 0 deletes the folder with its products, 1 moves its products to
 * the default folder first, 2 cancels.
 */
class FolderMenuClickListener implements CommentMenuListener {

    final TabContentWishFra owner;
    final Folder folder;
    final CommentMenuDialog dialog;

    FolderMenuClickListener(TabContentWishFra owner, Folder folder, CommentMenuDialog dialog) {
        this.owner = owner;
        this.folder = folder;
        this.dialog = dialog;
    }

    @Override
    public void onMenuItemClick(int position, String label, View view) {
        if (position == 0) {
            owner.deleteAllSubjects(folder);
        } else if (position == 1) {
            owner.removeFromDefaultBox(folder);
        }
        // The dialog closes on every tap, including cancel and any unknown position.
        dialog.dismiss();
    }
}
