/*
 * Base of all request listeners: three main-thread hooks with empty defaults that subclasses
 * override, plus the class the reply payload is read as.
 */
package com.valrabex.lib.http;

/**
 * Receives the outcome of one request on the main thread: the result, or the failure code and
 * message (the server's own message where it sent one).
 */
public abstract class HttpTaskListener {

    /**
     * Defaults to String.class, so a listener made with the no-argument constructor receives the
     * raw JSON text from HttpResponse.getData.
     */
    private Class<?> resultClass = String.class;

    public HttpTaskListener() {
    }

    public HttpTaskListener(Class<?> resultClass) {
        this.resultClass = resultClass;
    }

    /** Main thread, before the request is sent. */
    public void onTaskPre() {
    }

    public void onTaskResult(Object result) {
    }

    public void onTaskFailed(int code, String msg) {
    }

    /** The class the payload is read as; plain listeners take the raw JSON text. */
    public Class<?> getResultClass() {
        return resultClass;
    }
}
