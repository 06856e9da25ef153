/*
 * Lists a post's comments and lets the signed-in user delete their own. The "id" extra is the post
 * id. CommentListFra pages the related comments through the shared list base. A tap is checked
 * against the current user before a 删除 and 取消 menu is set up. A successful delete removes the row
 * locally and broadcasts DELETED through CommentManager with the post id attached.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.androidex.util.ToastUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.adapter.post.CommentAdapter;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.community.Comments;
import com.valrabex.bt.dialog.CommentMenuDialog;
import com.valrabex.bt.dialog.OnMenuItemClickListener;
import com.valrabex.bt.dialog.ShareDialogFactory;
import com.valrabex.bt.manager.post.CommentManager;
import com.valrabex.lib.http.ApiRequest;
import com.valrabex.lib.http.HttpCallback;

/**
 * A post's comments; a tap on one's own comment offers to delete it.
 */
public class PostCommentListAct extends PostListScreenAct {

    public static void launch(Activity activity, String postId) {
        activity.startActivity(new Intent(activity, PostCommentListAct.class).putExtra("id", postId));
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return CommentListFra.class;
    }

    @Override
    protected String getScreenTitle() {
        return "评论";
    }

    public static class CommentListFra extends ListScreenFra<CommentAdapter> {

        /**
         * The public no-arg constructor lets the fragment be created by class name, and each
         * instance gets its own adapter.
         */
        public CommentListFra() {
            super(new CommentAdapter());
        }

        @Override
        protected ApiRequest getPageRequest(int page, int size) {
            return new ApiRequest(ProductApi.getRelatedComments(getArgumentString("id"), page, size), Comments.class);
        }

        @Override
        public void onItemViewClick(final int position, View view) {
            final Comments comment = adapter.getItem(position);
            // Taps on another user's comment do nothing; only the comment's author reaches the
            // menu.
            if (!comment.getUser_id().equals(BtApp.getUserManager().getUser().getUser_id())) {
                return;
            }
            final CommentMenuDialog menu = ShareDialogFactory.createMenuDialog(getActivity(), new String[]{"删除", "取消"});
            menu.setOnMenuItemClickListener(new OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(int index, String label, View itemView) {
                    // Matches the label, not the index. 取消 falls through to dismiss.
                    if ("删除".equals(label)) {
                        deleteComment(comment);
                    }
                    menu.dismiss();
                }
            });
        }

        private void deleteComment(final Comments comment) {
            executeHttpTask(1, ApiRequestFactory.deleteComment(comment.getId()), new HttpCallback(Result.class) {
                @Override
                public void onTaskResult(Object result) {
                    // Only a reply flagged as success changes the list; otherwise the row stays
                    // and nothing is shown.
                    if (((Result) result).isSucess()) {
                        // Removes the same object that was taken from the adapter, then redraws
                        // the list.
                        adapter.getData().remove(comment);
                        adapter.notifyDataSetChanged();
                        // Tags the comment with the post id, so observers know which post lost it.
                        comment.setLocalTargetId(getArgumentString("id"));
                        CommentManager.getInstance().notifyObservers(true, CommentManager.DELETED, comment);
                    }
                }

                @Override
                public void onTaskFailed(int code, String msg) {
                    ToastUtil.showToast(msg);
                }
            });
        }
    }
}
