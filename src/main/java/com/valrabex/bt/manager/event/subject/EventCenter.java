/*
 * Sends every SubjectEvent to all registered listeners through one eager singleton.
 */
package com.valrabex.bt.manager.event.subject;

import com.androidex.observer.ObserverTaskManager;

import java.util.List;

/**
 * Hands subject events (a post published to a subject) to the screens showing subjects.
 */
public class EventCenter extends ObserverTaskManager<SubjectEventListener, SubjectEvent> {

    private static final EventCenter instance = new EventCenter();

    public static EventCenter getInstance() {
        return instance;
    }

    /** Tells the listeners, on the main thread. */
    public void post(SubjectEvent event) {
        notifyObservers(true, null, event);
    }

    @Override
    protected void dispatch(List<SubjectEventListener> listeners, String tag, SubjectEvent event) {
        // The tag is null on every post, so each listener gets every event.
        for (SubjectEventListener listener : listeners) {
            listener.onSubjectEvent(event);
        }
    }
}
