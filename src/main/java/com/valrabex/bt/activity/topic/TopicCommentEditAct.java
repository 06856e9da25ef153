/*
 * start() puts the topic id and the comment being answered into the intent. initData reads them
 * back, and initContentView uses the comment's nickname for the hint, so the comment extra is
 * required. The title's send text posts the trimmed reply, addressed to the comment's user and id.
 * On success the reply is published to TopicStateManager and the screen closes; failures go
 * through AccountCallback.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.setting.AccountCallback;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.topic.state.TopicStateManager;

/**
 * 回复评论: answers a comment of a topic (comm/comments/add); once the server has it, the topic's
 * comment list shows it.
 */
public class TopicCommentEditAct extends BtActivity implements View.OnClickListener {

    private String topicId;
    private TopicComment replyTo;
    private EditText contentText;

    public static void start(Activity activity, String topicId, TopicComment replyTo) {
        Intent intent = new Intent(activity, TopicCommentEditAct.class);
        intent.putExtra("topic_id", topicId);
        // The comment travels as a Serializable extra and is read back with getSerializableExtra.
        intent.putExtra("comment", replyTo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain ViewIds.et_content, the only view this screen looks up.
        setContentView(LayoutIds.activityProductCommentEdit);
    }

    @Override
    protected void initData() {
        topicId = getIntent().getStringExtra("topic_id");
        replyTo = (TopicComment) getIntent().getSerializableExtra("comment");
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("回复评论");
        addTitleRightTextView("发送", this);
    }

    @Override
    protected void initContentView() {
        contentText = (EditText) findViewById(ViewIds.et_content);
        contentText.setHint("回复 @" + replyTo.getNickname());
    }

    @Override
    public void onClick(View view) {
        final String content = contentText.getText().toString().trim();
        if (content.isEmpty()) {
            showToast("请输入评论内容");
            return;
        }
        // The reply names both the user and the comment it answers.
        executeHttpTask(1, TopicApi.addTopicComment(topicId, content, replyTo.getUser_id(), replyTo.getId()),
                new AccountCallback(TopicComment.class) {
                    @Override
                    public void onTaskResult(Object result) {
                        TopicComment comment = (TopicComment) result;
                        // The id and the at-user come from the server's answer, but the text is
                        // the one typed here.
                        TopicStateManager.getInstance().publishComment(topicId, comment.getId(), content, comment.getAt_user());
                        showToast("回复成功");
                        finish();
                    }
                });
    }
}
