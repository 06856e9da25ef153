package com.valrabex.bt.topic.state;

import com.androidex.util.ToastUtil;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.lib.http.HttpCallback;

/**
 * Result of a topic like or unlike. The listeners were told the new state before the request; a
 * failure tells them the state from before, so the screens go back to it.
 */
class TopicLikeCallback extends HttpCallback {

    final TopicStateManager manager;
    final TopicInfo before;

    TopicLikeCallback(TopicStateManager manager, Class<String> clazz, TopicInfo before) {
        super(clazz);
        this.manager = manager;
        this.before = before;
    }

    @Override
    public void onTaskResult(Object result) {
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        manager.notifyObservers(true, "state_like", before);
        ToastUtil.showToast(msg == null || msg.isEmpty() ? "网络异常" : msg);
    }
}
