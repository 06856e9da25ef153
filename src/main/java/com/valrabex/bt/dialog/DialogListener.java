/*
 * Receives a button click together with the dialog it came from.
 */
package com.valrabex.bt.dialog;

/**
 * A button of a BtDialog was clicked.
 */
public interface DialogListener {

    void onClick(BtDialog dialog);
}
