/*
 * Confirm button of the delete dialog: removes the item at the position captured when the dialog
 * was built, and lowers the activity's photo count when that item was a picture.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.dialog.BtDialog;
import com.valrabex.bt.dialog.DialogListener;

/**
 * 删除确认的对话框回调
 */
class DeleteConfirmListener implements DialogListener {
    final ArticlePublishAct act;
    final int position;

    DeleteConfirmListener(ArticlePublishAct act, int position) {
        this.act = act;
        this.position = position;
    }

    @Override
    public void onClick(BtDialog dialog) {
        // 只有删除图片时才减少图片数量
        boolean isPicture = act.contentAdapter.getItem(position) instanceof ArticleContentPicture;
        act.contentAdapter.removeItem(position);
        if (isPicture) {
            act.photoCount--;
        }
        dialog.dismiss();
    }
}
