/*
 * Lets the user type a comment on one post and send it with the title bar's 发送 button. The post id
 * arrives as the "id" extra and is read in initData. On success the returned comment is tagged
 * with that id and broadcast through CommentManager as ADDED, and then the screen closes. On
 * failure the server's message is shown and the typed text stays.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.androidex.util.ToastUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.community.Comments;
import com.valrabex.bt.manager.post.CommentManager;
import com.valrabex.lib.http.HttpCallback;

/**
 * Writes a comment on a post; once the server has it, the post lists hear of it and the screen
 * closes.
 */
public class PostCommentAct extends BtActivity implements View.OnClickListener {

    private String postId;
    private EditText editor;

    /** type 1: a comment on the post itself. */
    public static void launch(Activity activity, String postId, int type) {
        // Only the post id is put in the intent.
        activity.startActivity(new Intent(activity, PostCommentAct.class).putExtra("id", postId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityPostComment);
    }

    @Override
    protected void initData() {
        postId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("评论");
        addTitleRightTextView("发送", this);
    }

    @Override
    protected void initContentView() {
        editor = (EditText) findViewById(ViewIds.et_comment);
    }

    @Override
    public void onClick(View v) {
        // Sends the editor text as it is, with empty strings for every other field of the request.
        executeHttpTask(0, ApiRequestFactory.editComment(postId, editor.getText().toString(), "", "", "", "", "", ""),
                new HttpCallback(Comments.class) {
                    @Override
                    public void onTaskResult(Object result) {
                        Comments comment = (Comments) result;
                        // Tags the comment with the post it was written for, so observers can tell
                        // which post it belongs to.
                        comment.setLocalTargetId(postId);
                        CommentManager.getInstance().notifyObservers(true, CommentManager.ADDED, comment);
                        ToastUtil.showToast("评论成功");
                        finish();
                    }

                    @Override
                    public void onTaskFailed(int code, String msg) {
                        ToastUtil.showToast(msg);
                    }
                });
    }
}
