/*
 * Shows caller-formatted text in the upload progress layout. The dialog does no formatting of its
 * own.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * Shows how far an upload is, as the text the caller gives ("35%").
 */
public class UploadProgressDialog extends BtDialog {

    private final TextView progressText;

    public UploadProgressDialog(Activity activity) {
        super(activity);
        setContentView(LayoutIds.dialogUploadProgress);
        progressText = (TextView) findViewById(ViewIds.progressText);
    }

    public void setProgressText(String text) {
        progressText.setText(text);
    }
}
