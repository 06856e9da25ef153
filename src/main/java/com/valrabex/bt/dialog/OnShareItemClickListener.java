/*
 * Receives the share target the user picked.
 */
package com.valrabex.bt.dialog;

/**
 * A share item was chosen.
 */
public interface OnShareItemClickListener {

    void onShareItemClick(ShareItem shareItem);
}
