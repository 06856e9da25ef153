// Stand-in for the androidex HTTP task: sends one request off the main thread and hands the
// app's listener the parsed reply on the main thread (see com.valrabex.lib.http.HttpCallback for
// the order of the hooks). Replies to requests with a cache key are kept in memory.
package com.androidex.http.task;

import android.os.Handler;
import android.os.Looper;

import com.androidex.http.params.HttpTaskParams;
import com.valrabex.lib.http.HttpCallback;
import com.valrabex.lib.http.HttpResponse;
import com.valrabex.lib.http.HttpTaskListener;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpTask implements Runnable {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private HttpTaskParams request;
    private HttpTaskListener listener;
    private volatile boolean cancelled;
    private volatile boolean finished;

    public HttpTask() {
    }

    public HttpTask(HttpTaskParams request) {
        this.request = request;
    }

    public void setRequest(HttpTaskParams request) {
        this.request = request;
    }

    public void setListener(HttpTaskListener listener) {
        this.listener = listener;
    }

    /** The replies kept for requests with a cache key. */
    public static Map<String, String> getCache() {
        return CACHE;
    }

    /** Called on the main thread. */
    public void start() {
        if (listener != null) {
            listener.onTaskPre();
            String cached = request.getCacheKey() == null ? null : CACHE.get(request.getCacheKey());
            if (cached != null && listener instanceof HttpCallback) {
                ((HttpCallback) listener).onTaskPreResult(HttpResponse.parse(cached).getData(listener.getResultClass()));
            }
        }
        EXECUTOR.execute(this);
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isRunning() {
        return !finished && !cancelled;
    }

    @Override
    public void run() {
        String body;
        try {
            body = request.execute();
        } catch (IOException e) {
            fail(HttpResponse.CODE_NETWORK_ERROR, "网络错误");
            return;
        }
        if (listener == null) {
            finished = true;
            return;
        }
        HttpResponse response = HttpResponse.parse(body);
        HttpCallback callback = listener instanceof HttpCallback ? (HttpCallback) listener : null;
        if (callback != null && !callback.shouldHandle((Object) response)) {
            finished = true;
            return;
        }
        if (callback != null ? !callback.isResponseValid(response) : !response.isSuccess()) {
            fail(response.getCode(), response.getMsg());
            return;
        }
        final Object result = response.getData(listener.getResultClass());
        if (callback != null) {
            callback.onTaskResultDoInBackground(result);
        }
        if (request.getCacheKey() != null) {
            CACHE.put(request.getCacheKey(), body);
        }
        main.post(() -> {
            finished = true;
            if (cancelled) {
                return;
            }
            if (callback != null) {
                callback.onTaskResultPrepared(result);
            }
            listener.onTaskResult(result);
        });
    }

    private void fail(final int code, final String msg) {
        main.post(() -> {
            finished = true;
            if (!cancelled && listener != null) {
                listener.onTaskFailed(code, msg);
            }
        });
    }
}
