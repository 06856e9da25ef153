package com.valrabex.bt.message.unread;

import com.alibaba.fastjson.JSON;
import com.androidex.observer.ObserverTaskManager;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.community.message.UnreadNoticeMsgResult;
import com.valrabex.bt.bean.community.message.UnreadPagMsgResult;
import com.valrabex.lib.http.HttpTaskListener;

import java.util.List;

/**
 * Asks the server how much the user has unread and tells the listeners: the notice count and the
 * community counts, both read from the one reply.
 */
public class UnreadMsgManager extends ObserverTaskManager<UnreadMsgListener, String> {

    private static final UnreadMsgManager instance = new UnreadMsgManager();

    public static UnreadMsgManager getInstance() {
        return instance;
    }

    public void refreshUnread() {
        if (isTaskRunning(0)) {
            return;
        }
        executeTask(0, ApiRequestFactory.unreadMsgCount(), new HttpTaskListener() {
            @Override
            public void onTaskResult(Object result) {
                notifyObservers(true, null, (String) result);
            }
        });
    }

    @Override
    protected void dispatch(List<UnreadMsgListener> listeners, String tag, String counts) {
        UnreadNoticeMsgResult notices = JSON.parseObject(counts, UnreadNoticeMsgResult.class);
        UnreadPagMsgResult community = JSON.parseObject(counts, UnreadPagMsgResult.class);
        for (UnreadMsgListener listener : listeners) {
            listener.onUnreadNoticeMsg(notices);
            listener.onUnreadPagMsg(community);
        }
    }
}
