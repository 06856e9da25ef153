// Stand-in for the androidex request description: host, relative path, form fields and a cache key;
// it sends itself as a form POST.
package com.androidex.http.params;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpTaskParams {

    private static final int TIMEOUT_MS = 15000;

    protected String host;
    protected String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected String cacheKey;

    /** The full address: host, then the relative path (which may carry its own query). */
    public String getFullUrl() {
        if (host == null || host.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (host.endsWith("/") && url.startsWith("/")) {
            return host + url.substring(1);
        }
        return host.endsWith("/") || url.startsWith("/") ? host + url : host + "/" + url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /** The form fields, url-encoded. */
    public String encodeParams() {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return body.toString();
    }

    /** Sends the request and returns the reply body; an HTTP error status is an IOException. */
    public String execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getFullUrl()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(encodeParams().getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
