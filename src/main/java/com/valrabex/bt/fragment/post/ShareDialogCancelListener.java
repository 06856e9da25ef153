/*
 * Sends a tracking event to the post fragment when its share dialog is cancelled.
 */
package com.valrabex.bt.fragment.post;

import android.content.DialogInterface;

/**
 * Counts a post share dialog closed without sharing.
 */
class ShareDialogCancelListener implements DialogInterface.OnCancelListener {

    final PostListDetailFra fragment;

    ShareDialogCancelListener(PostListDetailFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancel means back or touching outside the dialog. A plain dismiss() call, such as after
        // a share, does not reach this method.
        fragment.trackEvent("click_Community_list_Share_Cancel");
    }
}
