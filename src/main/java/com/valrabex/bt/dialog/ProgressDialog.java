/*
 * Shows a single icon in the progress layout. Nothing here closes it, so the caller must.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.widget.ImageView;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * A tip that shows one icon; the caller dismisses it after a while.
 */
public class ProgressDialog extends BtDialog {

    public ProgressDialog(Activity activity, int drawableId) {
        super(activity);
        setContentView(LayoutIds.dialogProgress);
        ((ImageView) findViewById(ViewIds.tipIcon)).setImageResource(drawableId);
    }
}
