/*
 * Handles the menu shown when leaving a non-empty article. Choice 0 saves the draft and tells
 * ArticleDraftManager, choice 1 clears it and tells the manager, and both close the screen. Any
 * other choice, such as cancel, only closes the menu and stays on the page.
 */
package com.valrabex.bt.activity.publish.article;

import android.view.View;

import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.dialog.CommentMenuDialog;
import com.valrabex.bt.dialog.CommentMenuListener;
import com.valrabex.bt.manager.draft.article.ArticleDraftManager;

/**
 * 返回时菜单（保存文章 / 清空内容 / 取消）的选择回调
 */
class PublishMenuClickListener implements CommentMenuListener {
    final ArticlePublishAct act;
    final CommentMenuDialog dialog;

    PublishMenuClickListener(ArticlePublishAct act, CommentMenuDialog dialog) {
        this.act = act;
        this.dialog = dialog;
    }

    @Override
    public void onMenuItemClick(int position, String label, View view) {
        switch (position) {
            case 0:// 保存 草稿

                // saveDraft first copies the current title and items into act.editor, so the
                // record sent to the manager holds the same up-to-date editor.
                act.saveDraft();
                ArticleEditDBer dber = new ArticleEditDBer();
                dber.setArticleEditor(act.editor);
                ArticleDraftManager.getInstance().notifySaved(dber);
                act.trackEvent("CLICK_ARTICLE_EDIT_BACK_SAVE");
                // finish runs after the save, so onStop sees the screen finishing and does not
                // save a second time.
                act.finish();
                break;
            case 1:// 清空 草稿
                act.clearDraft();
                ArticleDraftManager.getInstance().notifyCleared();
                act.trackEvent("CLICK_ARTICLE_EDIT_BACK_CLEAR");
                act.finish();
                break;
        }
        // Runs for every choice, including cancel, which falls through the switch.
        dialog.dismiss();
    }
}
