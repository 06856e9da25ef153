/*
 * Base for callbacks of action requests; it passes the payload class straight up to HttpCallback,
 * which reports it.
 */
package com.valrabex.lib.http;

/**
 * Callback for action requests (delete, report, ...), read as the given class.
 */
public abstract class ApiCallback extends HttpCallback {

    public ApiCallback(Class<?> resultClass) {
        super(resultClass);
    }
}
