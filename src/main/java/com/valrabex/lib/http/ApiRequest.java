/*
 * Pairs a request's parameters with the class its reply payload is read as; both are set once when
 * the object is built and only read after that.
 */
package com.valrabex.lib.http;

import com.androidex.http.params.HttpTaskParams;

/**
 * A request together with the class its payload is read as. The empty one sends nothing.
 */
public class ApiRequest {

    private final HttpTaskParams params;
    private final Class<?> resultClass;

    /**
     * Leaves both fields null; a null result class is read like String by HttpResponse.getData,
     * which gives the raw JSON text.
     */
    public ApiRequest() {
        this(null, null);
    }

    public ApiRequest(HttpTaskParams params, Class<?> resultClass) {
        this.params = params;
        this.resultClass = resultClass;
    }

    public HttpTaskParams getParams() {
        return params;
    }

    public Class<?> getResultClass() {
        return resultClass;
    }
}
