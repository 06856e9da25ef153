/*
 * Reads WishEditAct's title and description fields when clicked, trims surrounding whitespace from
 * both, and passes them to updateBoxInfo to save the folder.
 */
package com.valrabex.bt.activity.personal;

import android.view.View;

/**
 * The editor's save button: sends the trimmed title and description.
 */
class SaveClickListener implements View.OnClickListener {

    final WishEditAct owner;

    SaveClickListener(WishEditAct owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.updateBoxInfo(owner.titleEdit.getText().toString().trim(), owner.descEdit.getText().toString().trim());
    }
}
