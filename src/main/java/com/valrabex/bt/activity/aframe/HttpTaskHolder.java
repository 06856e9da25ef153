/*
 * Holds at most one HttpTask for each int type in a SparseArray. Starting a task cancels and drops
 * the one of the same type, and abortAll cancels every task and empties the map.
 */
package com.valrabex.bt.activity.aframe;

import android.util.SparseArray;

import com.androidex.http.params.HttpTaskParams;
import com.androidex.http.task.HttpTask;
import com.valrabex.lib.http.HttpTaskListener;

/**
 * The requests a screen has under way, one per request type: a new request of a type replaces
 * the one before it, and all are cancelled when the screen goes.
 */
public class HttpTaskHolder {

    /**
     * Finished tasks stay in the map until they are replaced or aborted; isRunning asks the task
     * itself.
     */
    private final SparseArray<HttpTask> tasks = new SparseArray<>();

    public void execute(int type, HttpTaskParams request, HttpTaskListener listener) {
        // Cancels any task of the same type before the new one is stored and started.
        abort(type);
        HttpTask task = new HttpTask(request);
        task.setListener(listener);
        tasks.put(type, task);
        task.start();
    }

    public boolean isRunning(int type) {
        HttpTask task = tasks.get(type);
        return task != null && task.isRunning();
    }

    public void abort(int type) {
        HttpTask task = tasks.get(type);
        if (task != null) {
            task.cancel();
            // Removed from the map once cancelled, so isRunning for this type returns false
            // afterwards.
            tasks.remove(type);
        }
    }

    public void abortAll() {
        for (int i = 0; i < tasks.size(); i++) {
            tasks.valueAt(i).cancel();
        }
        tasks.clear();
    }
}
