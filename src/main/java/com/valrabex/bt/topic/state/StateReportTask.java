/*
 * Writes a topic-read record for one user and topic through the topic-read DAO on an AsyncTask
 * worker thread. TopicStateManager.reportRead builds and executes one per markRead call, after
 * listeners have already been told.
 */
package com.valrabex.bt.topic.state;

import android.os.AsyncTask;

import com.valrabex.bt.BtApp;

/**
 * 阅读状态记录.
 */
class StateReportTask extends AsyncTask<Void, Void, Void> {
    final String userId;
    final String topicId;

    StateReportTask(TopicStateManager owner, String userId, String topicId) {
        this.userId = userId;
        this.topicId = topicId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return sendRequest(params);
    }

    /**
     * Called from doInBackground, so the DAO insert runs off the main thread; returns null because
     * the task yields no result.
     */
    protected Void sendRequest(Void... params) {
        BtApp.getTopicReadDao().insertRead(userId, topicId);
        return null;
    }
}
