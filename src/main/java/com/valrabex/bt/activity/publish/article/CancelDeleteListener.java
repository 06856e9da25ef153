/*
 * Cancel button of the delete confirmation: closes the dialog and leaves the article items and the
 * photo count unchanged.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.dialog.BtDialog;
import com.valrabex.bt.dialog.DialogListener;

/**
 * 取消删除的对话框回调
 */
class CancelDeleteListener implements DialogListener {
    final ArticlePublishAct act;

    CancelDeleteListener(ArticlePublishAct act) {
        this.act = act;
    }

    @Override
    public void onClick(BtDialog dialog) {
        dialog.dismiss();
    }
}
