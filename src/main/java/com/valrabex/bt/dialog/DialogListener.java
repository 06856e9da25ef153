package com.valrabex.bt.dialog;

/**
 * A button of a Dialog2 was clicked.
 */
public interface DialogListener {

    void onClick(Dialog2 dialog);
}
