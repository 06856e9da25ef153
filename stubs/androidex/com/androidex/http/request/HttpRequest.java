// Stand-in for the androidex HTTP request: the builder every API call uses.
package com.androidex.http.request;

import com.androidex.http.params.HttpTaskParams;

public class HttpRequest extends HttpTaskParams {

    public static HttpRequest newRequest(String host, String apiPath) {
        HttpRequest request = new HttpRequest();
        request.host = host;
        request.url = apiPath;
        return request;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    /** Replaces the relative path; it may carry a query string. */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
