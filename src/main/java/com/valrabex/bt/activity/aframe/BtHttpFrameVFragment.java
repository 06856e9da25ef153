/*
 * The frame keeps its content and up to three state views (loading, failed tip, and a subclass's
 * empty view) stacked in one FrameLayout, and switches between them by visibility only. Two flags
 * drive the switching: contentLoaded records whether a result has ever been rendered, and
 * cacheFirst is a one-shot request to render a cached reply first. executeFrameRefresh turns the
 * request from getRequest into a task of type FRAME_TASK, and FrameCallback brings the task's
 * events back to the fragment's hooks. Views are created lazily, the first time they are shown.
 */
package com.valrabex.bt.activity.aframe;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidex.http.params.HttpTaskParams;
import com.androidex.http.request.HttpRequest;
import com.valrabex.bt.R;
import com.valrabex.lib.activity.JzydFragment;
import com.valrabex.lib.http.ApiRequest;
import com.valrabex.lib.http.HttpCallback;

/**
 * A fragment that shows the result of one request (its "frame request"), with a title bar.
 * executeFrameRefresh (main thread) builds the request with getRequest and runs it, one at a time:
 * a new one replaces the one under way. Until a result has been shown a loading view covers the
 * content. Then, on the worker thread, onTaskResultDoInBackground; on the main thread onTaskResult,
 * which renders with invalidateContent (false shows the failed tip), or onHttpTaskFailed. A tap
 * on the failed tip calls refresh.
 */
public abstract class BtHttpFrameVFragment<T> extends JzydFragment {

    /**
     * The one task type every frame request runs under, so the one-at-a-time rule and
     * isHttpTaskRunning are both keyed on this value.
     */
    static final int FRAME_TASK = Integer.MIN_VALUE;

    private FrameLayout frameLayout;
    private View loadingView;
    private View failedView;
    /**
     * Set only in onTaskResult when invalidateContent returns true, and cleared by setContentView;
     * through hasContent it decides between a toast and the failed tip, and whether loading covers
     * the view.
     */
    private boolean contentLoaded;
    /**
     * One-shot flag: loadCacheThenRefresh sets it and the next executeFrameRefresh clears it.
     */
    private boolean cacheFirst;

    /** The frame request for the given parameters; null, or one without params, sends nothing. */
    protected abstract ApiRequest getRequest(Object... params);

    /** Main thread: shows the result; false when it can't be shown. */
    protected abstract boolean invalidateContent(T result);

    /** Worker thread, before the result is shown. */
    protected void onTaskResultDoInBackground(Object result) {
    }

    /** Main thread: the frame request's result. */
    @SuppressWarnings("unchecked")
    protected void onTaskResult(Object result) {
        // Hides the state views before rendering, so a subclass's invalidateContent can still
        // bring up a view of its own, such as an empty view.
        showContentView();
        if (invalidateContent((T) result)) {
            contentLoaded = true;
        } else {
            // A false result leaves contentLoaded as it was, so an earlier success still counts as
            // content.
            showFailedTip();
        }
    }

    /** Main thread: the frame request failed (the server's code and message). */
    protected void onHttpTaskFailed(int code, String msg) {
        // Once something has been shown, a failed reload keeps it on screen and only toasts, using
        // "加载失败" when msg is null or empty.
        if (hasContent()) {
            hideView(loadingView);
            Toast.makeText(getActivity(), msg == null || msg.isEmpty() ? "加载失败" : msg, Toast.LENGTH_SHORT).show();
        } else {
            showFailedTip();
        }
    }

    /** Asked for by the user (the failed tip): loads again. */
    public void refresh() {
        executeFrameRefresh();
    }

    /** Sends the frame request; false when getRequest gave nothing to send. */
    public boolean executeFrameRefresh(Object... params) {
        // Read and cleared before getRequest, so the cache flag applies to this call only, even
        // when nothing ends up being sent.
        boolean cache = cacheFirst;
        cacheFirst = false;
        ApiRequest request = getRequest(params);
        if (request == null || request.getParams() == null) {
            return false;
        }
        // Loading covers the view only while nothing has been shown; a reload over existing
        // content runs without it.
        if (!hasContent()) {
            showLoading();
        }
        runFrameTask(request, cache);
        return true;
    }

    /** A refresh that first shows the reply this request got last time, if any. */
    protected void loadCacheThenRefresh() {
        cacheFirst = true;
        executeFrameRefresh();
    }

    void runFrameTask(ApiRequest request, boolean cache) {
        HttpTaskParams params = request.getParams();
        // When the cache is wanted and the params have no key, a key is built from the URL and the
        // encoded params, e.g. URL U and params P give "U?P", so the same request finds its
        // earlier reply; only an HttpRequest gets a key here.
        if (cache && params.getCacheKey() == null && params instanceof HttpRequest) {
            ((HttpRequest) params).setCacheKey(params.getFullUrl() + "?" + params.encodeParams());
        }
        // The callback carries the class the reply is parsed into and whether the pre-result (the
        // cached reply) should be rendered.
        executeHttpTask(FRAME_TASK, params, new FrameCallback(request.getResultClass(), cache));
    }

    public boolean isHttpTaskRunning() {
        return isHttpTaskRunning(FRAME_TASK);
    }

    boolean hasContent() {
        return contentLoaded;
    }

    @Override
    public void setContentView(View view) {
        // The old state views belonged to the old frame and are dropped with it; the new content
        // is wrapped so that state views can be layered over it.
        loadingView = null;
        failedView = null;
        contentLoaded = false;
        frameLayout = new FrameLayout(getActivity());
        frameLayout.addView(view);
        super.setContentView(frameLayout);
    }

    /** Adds a state view (loading, failed, empty) over the content, under the title bar. */
    void addStateView(View view) {
        // Added after the content with full size, so it draws above the content and covers it
        // while visible.
        frameLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        hideView(failedView);
        // Built on first use and then kept; later calls only switch its visibility.
        if (loadingView == null) {
            FrameLayout holder = new FrameLayout(getActivity());
            holder.setId(R.id.loadingView);
            holder.addView(new ProgressBar(getActivity()), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = holder;
            addStateView(loadingView);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    /** Hides the loading, failed and empty views. */
    public void showContentView() {
        hideView(loadingView);
        hideView(failedView);
    }

    private void showFailedTip() {
        hideView(loadingView);
        if (failedView == null) {
            TextView tip = new TextView(getActivity());
            tip.setId(R.id.failedView);
            tip.setGravity(Gravity.CENTER);
            tip.setText("加载失败，点击重试");
            // A tap hides the tip and reloads; with no content yet, executeFrameRefresh then
            // brings the loading view up.
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideFailedTip();
                    refresh();
                }
            });
            failedView = tip;
            addStateView(failedView);
        }
        failedView.setVisibility(View.VISIBLE);
    }

    public boolean isFailedTipShowing() {
        return failedView != null && failedView.getVisibility() == View.VISIBLE;
    }

    public void hideFailedTip() {
        hideView(failedView);
    }

    public ImageView addTitleLeftImageView(int resId, View.OnClickListener listener) {
        return getFrameView().addTitleLeftImageView(resId, listener);
    }

    public ImageView addTitleRightImageView(int resId, View.OnClickListener listener) {
        return getFrameView().addTitleRightImageView(resId, listener);
    }

    public TextView addTitleMiddleTextView(String text) {
        return getFrameView().addTitleMiddleTextView(text);
    }

    public void setTitleContentView(View view) {
        getFrameView().setTitleContentView(view);
    }

    /** Height of the content area: the frame less a shown title bar (the screen's before layout). */
    public int getFrameHeight() {
        View frame = getFrameView();
        // Before layout the frame's height is 0, so the screen height is used. Example: screen
        // 1920, visible title bar 144, result 1776.
        int height = frame.getHeight() > 0 ? frame.getHeight() : getResources().getDisplayMetrics().heightPixels;
        return getTitleBar().getVisibility() == View.VISIBLE ? height - getTitleBarHeight() : height;
    }

    private class FrameCallback extends HttpCallback {

        /**
         * When true, the cached reply is rendered ahead of the network result.
         */
        private final boolean showCache;

        FrameCallback(Class<?> resultClass, boolean showCache) {
            super(resultClass);
            this.showCache = showCache;
        }

        @Override
        public void onTaskResultDoInBackground(Object result) {
            BtHttpFrameVFragment.this.onTaskResultDoInBackground(result);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onTaskPreResult(Object result) {
            // The cached reply is drawn without setting contentLoaded and its invalidateContent
            // result is ignored; only the real result in onTaskResult can mark content as loaded.
            if (showCache && !isFinishing()) {
                showContentView();
                invalidateContent((T) result);
            }
        }

        @Override
        public void onTaskResult(Object result) {
            // Results and failures that arrive after the screen has started finishing are dropped,
            // so no views are touched.
            if (!isFinishing()) {
                BtHttpFrameVFragment.this.onTaskResult(result);
            }
        }

        @Override
        public void onTaskFailed(int code, String msg) {
            if (!isFinishing()) {
                onHttpTaskFailed(code, msg);
            }
        }
    }
}
