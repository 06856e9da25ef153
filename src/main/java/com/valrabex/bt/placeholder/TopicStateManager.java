package com.valrabex.bt.topic.state;

import com.androidex.observer.ObserverTaskManager;

import java.util.List;

/**
 * Placeholder for the topic detail issue (5), which owns topic states: keeps the listeners the topic
 * lists register. The first-commit file at its own path stays in the compiler excludes: delete this
 * file when that one joins the build.
 */
public class TopicStateManager extends ObserverTaskManager<TopicStateListener, Object> {

    private static TopicStateManager instance;

    public static TopicStateManager getInstance() {
        if (instance == null) {
            instance = new TopicStateManager();
        }
        return instance;
    }

    @Override
    protected void dispatch(List<TopicStateListener> listeners, String tag, Object data) {
    }
}
