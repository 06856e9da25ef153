package com.valrabex.bt.dialog;

/**
 * A share channel was chosen in a ShareDialog. Returning true means the click was handled and the
 * dialog shares nothing; false lets the dialog share.
 */
public interface ShareClickListener {

    boolean onShareClick(String channelType);
}
