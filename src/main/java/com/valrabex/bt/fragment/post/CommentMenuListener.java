/*
 * Handles the menu shown for a post in PostListDetailFra. Choosing 举报 opens the report screen for
 * the post id. Choosing 删除 sends a delete request, and DeletePostCallback applies its result to
 * the list at the stored position. The dialog is dismissed after every choice.
 */
package com.valrabex.bt.fragment.post;

import android.view.View;

import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.dialog.CommentMenuDialog;
import com.valrabex.bt.dialog.OnMenuItemClickListener;

class CommentMenuListener implements OnMenuItemClickListener {
    final PostListDetailFra fragment;
    final PostInfo info;
    /**
     * List position captured when the menu was opened. DeletePostCallback removes the item at this
     * index.
     */
    final int position;
    final CommentMenuDialog dialog;

    CommentMenuListener(PostListDetailFra fragment, PostInfo info, int position,
                                  CommentMenuDialog dialog) {
        this.fragment = fragment;
        this.info = info;
        this.position = position;
        this.dialog = dialog;
    }

    private void confirmDelete(int position, PostInfo post) {
        // Sends the request with task code 1. The callback keeps this listener so it can reach the
        // fragment and its adapter.
        fragment.executeHttpTask(1, ApiRequestFactory.deletePost(post.getId()),
                new DeletePostCallback(this, Result.class, position));
        dialog.dismiss();
        fragment.trackEvent("click_ConfirmDelete");
    }

    @Override
    public void onMenuItemClick(int menuPosition, String itemText, View itemView) {
        if ("举报".equals(itemText)) {
            fragment.trackEvent("click_ReportComment");
            ReportAct.start(fragment.getActivity(), info.getId(), 4);
        } else if ("删除".equals(itemText)) {
            // The dialog is dismissed inside confirmDelete and again below. The delete path logs
            // click_ConfirmDelete before click_DeleteComment.
            confirmDelete(position, info);
            fragment.trackEvent("click_DeleteComment");
        }
        // Runs for every item, including 取消, which does nothing else.
        dialog.dismiss();
    }
}
