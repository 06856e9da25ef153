// Stand-in for the androidex observer manager: listeners, tagged events, HTTP tasks kept by id.
package com.androidex.observer;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.androidex.http.params.HttpTaskParams;
import com.androidex.http.task.HttpTask;
import com.valrabex.lib.http.HttpTaskListener;

import java.util.ArrayList;
import java.util.List;

public abstract class ObserverTaskManager<L, D> {

    private final List<L> listeners = new ArrayList<>();
    private final SparseArray<HttpTask> tasks = new SparseArray<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Fans one event out to the listeners registered when it was sent. */
    protected abstract void dispatch(List<L> listeners, String tag, D data);

    public synchronized void registerListener(L listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(L listener) {
        listeners.remove(listener);
    }

    /** Sends the event; onMainThread sends it on the main thread, else on the calling one. */
    public void notifyObservers(boolean onMainThread, final String tag, final D data) {
        final List<L> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        if (!onMainThread || Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(snapshot, tag, data);
        } else {
            main.post(() -> dispatch(snapshot, tag, data));
        }
    }

    /** Runs the request (call on the main thread); a running task with the same id is replaced. */
    public void executeTask(int id, HttpTaskParams request, HttpTaskListener listener) {
        cancelTask(id);
        HttpTask task = new HttpTask(request);
        task.setListener(listener);
        tasks.put(id, task);
        task.start();
    }

    public boolean isTaskRunning(int id) {
        HttpTask task = tasks.get(id);
        return task != null && task.isRunning();
    }

    public void cancelTask(int id) {
        HttpTask task = tasks.get(id);
        if (task != null) {
            task.cancel();
            tasks.remove(id);
        }
    }

    /** Cancels every task and drops every listener. */
    public void destroy() {
        for (int i = 0; i < tasks.size(); i++) {
            tasks.valueAt(i).cancel();
        }
        tasks.clear();
        synchronized (this) {
            listeners.clear();
        }
    }
}
