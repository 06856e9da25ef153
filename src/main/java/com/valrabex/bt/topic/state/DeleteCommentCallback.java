/*
 * Handles the reply to the comment-delete request started by TopicStateManager.sendCommentDelete.
 * A result is cast to String and handed to onDeleteSuccess, which does nothing, and failures are
 * dropped.
 */
package com.valrabex.bt.topic.state;

import com.valrabex.lib.http.HttpCallback;

/**
 * 删除评论回调.
 */
class DeleteCommentCallback extends HttpCallback {
    DeleteCommentCallback(TopicStateManager owner, Class<String> clazz) {
        super(clazz);
    }

    public void onDeleteSuccess(String data) {
    }

    @Override
    public void onTaskResult(Object t) {
        onDeleteSuccess((String) t);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        // 暂不处理
    }
}
