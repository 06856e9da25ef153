/*
 * Receives a clicked menu row's index, label and view.
 */
package com.valrabex.bt.dialog;

import android.view.View;

/**
 * An item of a CommentMenuDialog was clicked: its index, its label and its view.
 */
public interface OnMenuItemClickListener {

    void onMenuItemClick(int index, String label, View view);
}
