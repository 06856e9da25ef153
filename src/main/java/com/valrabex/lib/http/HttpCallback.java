/*
 * Extends the plain listener with the worker-thread hooks of one request and a fixed payload
 * class. By default every reply is accepted, and only a status-1 envelope counts as a success.
 */
package com.valrabex.lib.http;

/**
 * A request callback bound to the class its payload is read as. The hooks run in this order:
 * onTaskPre, onTaskPreResult (a cached copy, when the request has a cache key), then on the
 * worker thread shouldHandle, isResponseValid and onTaskResultDoInBackground, then on the main
 * thread onTaskResultPrepared and onTaskResult, or onTaskFailed.
 */
public abstract class HttpCallback extends HttpTaskListener {

    private final Class<?> resultClass;

    /**
     * Calls the parent's no-argument constructor, so the parent's field keeps String.class; the
     * class given here is reported because getResultClass is overridden below.
     */
    public HttpCallback(Class<?> resultClass) {
        this.resultClass = resultClass;
    }

    @Override
    public Class<?> getResultClass() {
        return resultClass;
    }

    /** Whether this callback wants the reply at all; a reply it refuses is dropped silently. */
    public boolean shouldHandle(Object response) {
        return true;
    }

    /**
     * Java picks between the two shouldHandle overloads by the argument's declared type, so a
     * subclass that overrides only one leaves the other still returning true.
     */
    public boolean shouldHandle(HttpResponse response) {
        return true;
    }

    /** Whether the reply is a success; an invalid one ends in onTaskFailed. */
    public boolean isResponseValid(HttpResponse response) {
        // A null reply, or any status other than 1, counts as invalid; for example, status 0 with
        // code -11 goes to onTaskFailed.
        return response != null && response.isSuccess();
    }

    /** Worker thread, after the payload is parsed. */
    public void onTaskResultDoInBackground(Object result) {
    }

    /** The result cached by an earlier request with the same cache key, before the new one. */
    public void onTaskPreResult(Object result) {
    }

    /** Main thread, just before onTaskResult. */
    public void onTaskResultPrepared(Object result) {
    }
}
