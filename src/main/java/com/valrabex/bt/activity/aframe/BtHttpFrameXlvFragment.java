/*
 * Paging works through one counter, nextPage, which is both the index of the next page to request
 * and the count of pages rendered since the last reset. getRequest is overridden to pass that
 * counter to getPageRequest, so the base class's refresh and loadNextPage share one path into
 * runFrameTask. hasMore, worked out from the size of each page, together with loadMoreEnabled
 * controls the list's load-more footer. The empty view is a third state view, added through the
 * base class's addStateView and hidden whenever the content is shown.
 */
package com.valrabex.bt.activity.aframe;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.androidex.adapter.AdapterBase;
import com.androidex.view.Listview.XListView;
import com.valrabex.bt.R;
import com.valrabex.lib.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list under a title bar: the frame request asks for one page (getPageRequest(page,
 * size), pages counted from 0). The list view is built with the fragment's view, and initData,
 * initTitleView and initContentView run then (the content sets the adapter on getXListView).
 * executeFrameRefresh (and a pull, through onPullRefresh) starts again from page 0 (resetLoadState);
 * reaching the end of the list asks for the next page while the last one was full. The result is
 * rendered by invalidateContent: getListFromResult, then onListLoaded puts the page into the
 * adapter (the first page replaces, later ones append); after a rendered result the page
 * advances. One frame request at a time; the end of a refresh, loaded or failed, is told to the
 * OnRefreshCompleteListener.
 */
public abstract class BtHttpFrameXlvFragment<T> extends BtHttpFrameVFragment<T> {

    private XListView xListView;
    private TextView emptyView;
    private int emptyImage;
    private int emptyText;
    /**
     * Page size requested; a page holding fewer items than this ends the list.
     */
    private int pageLimit = 20;
    /**
     * 0 means the first page has not been rendered yet. It goes up by one after each rendered
     * result and back to 0 on a refresh.
     */
    private int nextPage;
    private boolean hasMore = true;
    private boolean loadMoreEnabled = true;
    private OnRefreshCompleteListener refreshCompleteListener;

    /** The request for one page. */
    protected abstract ApiRequest getPageRequest(int page, int size);

    @Override
    protected ApiRequest getRequest(Object... params) {
        return getPageRequest(getPageStart(), getPageLimit());
    }

    @Override
    protected boolean isTitleOverlay() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view is rebuilt, so the empty view from the old hierarchy is dropped and paging
        // starts again.
        emptyView = null;
        resetLoadState();
        xListView = new XListView(getActivity());
        xListView.setXListViewListener(new XListView.OnXListViewListener() {
            @Override
            public void onRefresh() {
                onPullRefresh();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        // Goes through the base setContentView, which wraps the list in the frame that holds the
        // state views.
        setContentView(xListView);
        return view;
    }

    public XListView getXListView() {
        return xListView;
    }

    /** The adapter set on the list view. */
    protected AdapterBase getAdapter() {
        ListAdapter adapter = xListView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof AdapterBase ? (AdapterBase) adapter : null;
    }

    /** The user pulled the list down. */
    public void onPullRefresh() {
        executeFrameRefresh();
    }

    @Override
    public boolean executeFrameRefresh(Object... params) {
        resetLoadState();
        // The reset comes first so getRequest asks for page 0. When nothing is sent the listener
        // is still told, so a pull indicator can stop.
        boolean started = super.executeFrameRefresh(params);
        if (!started) {
            notifyRefreshComplete();
        }
        return started;
    }

    /** Back to the first page, with more to come. */
    protected void resetLoadState() {
        nextPage = 0;
        hasMore = true;
    }

    private void loadNextPage() {
        // Load-more is ignored until the first page has been rendered, and while any frame request
        // is running.
        if (nextPage == 0 || isHttpTaskRunning()) {
            return;
        }
        // getRequest asks for page nextPage. With no more data, load-more turned off, or nothing
        // to send, the footer is disabled instead.
        ApiRequest request = hasMore && loadMoreEnabled ? getRequest() : null;
        if (request == null || request.getParams() == null) {
            xListView.setLoadMoreEnable(false);
            return;
        }
        runFrameTask(request, false);
    }

    /** The list in a result; a result that is a List itself by default. */
    protected List getListFromResult(Object result) {
        return result instanceof List ? (List) result : null;
    }

    @Override
    protected boolean invalidateContent(T result) {
        // The first page is the one rendered while nextPage is still 0; the increment happens
        // later, in onTaskResult.
        onListLoaded(getListFromResult(result), nextPage == 0);
        // Always true, so even a null list counts as rendered: contentLoaded is set and the page
        // advances.
        return true;
    }

    /** Puts a page into the adapter: the first page replaces, later ones append. */
    @SuppressWarnings("unchecked")
    protected void onListLoaded(List<?> data, boolean firstPage) {
        // Example with pageLimit 20: a page of 20 gives hasMore true; a page of 13, or null, gives
        // false and the footer is disabled.
        hasMore = data != null && data.size() >= pageLimit;
        xListView.stopLoadMore();
        xListView.setLoadMoreEnable(loadMoreEnabled && hasMore);
        AdapterBase adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        if (firstPage) {
            // The first page replaces the adapter's data with a new ArrayList, which is empty when
            // the list is null.
            adapter.setData(data == null ? new ArrayList<>() : new ArrayList<>(data));
        } else if (data != null) {
            // Later pages are appended to the adapter's own list, and a single notify below covers
            // both cases.
            adapter.getData().addAll(data);
        }
        adapter.notifyDataSetChanged();
        // The empty view appears only for an empty first page, and only if an image or text has
        // been set.
        if (firstPage && adapter.isEmpty() && (emptyImage != 0 || emptyText != 0)) {
            showEmptyView();
        }
    }

    @Override
    protected void onTaskResult(Object result) {
        // Noted before rendering, because nextPage is incremented just below.
        boolean firstPage = nextPage == 0;
        super.onTaskResult(result);
        // The failed tip is visible here only if invalidateContent returned false just now (super
        // hid it first), so the page advances only after a rendered result.
        if (!isFailedTipShowing()) {
            nextPage++;
        }
        xListView.stopRefresh();
        xListView.stopLoadMore();
        // Only the end of a refresh (page 0) is reported; load-more pages are not.
        if (firstPage) {
            notifyRefreshComplete();
        }
    }

    @Override
    protected void onHttpTaskFailed(int code, String msg) {
        super.onHttpTaskFailed(code, msg);
        xListView.stopRefresh();
        xListView.stopLoadMore();
        // Only the failure of a first-page load is reported as the end of a refresh.
        if (nextPage == 0) {
            notifyRefreshComplete();
        }
    }

    @Override
    boolean hasContent() {
        AdapterBase adapter = getAdapter();
        // Items already in the adapter count as content too, so a failure over them toasts instead
        // of showing the failed tip.
        return super.hasContent() || adapter != null && !adapter.isEmpty();
    }

    public void setOnRefreshCompleteListener(OnRefreshCompleteListener listener) {
        refreshCompleteListener = listener;
    }

    private void notifyRefreshComplete() {
        if (refreshCompleteListener != null) {
            refreshCompleteListener.onRefreshComplete();
        }
    }

    /** Shows the list's items again (e.g. after what they show changed elsewhere). */
    public void invalidatePage() {
        AdapterBase adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        xListView.setPullRefreshEnable(enable);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnabled = enable;
        xListView.setLoadMoreEnable(enable && hasMore);
    }

    public boolean hasMoreData() {
        return hasMore;
    }

    public void setPageLimit(int limit) {
        pageLimit = limit;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    /** The page the next request asks for. */
    public int getPageStart() {
        return nextPage;
    }

    /** The last page shown. */
    public int getCurrentPage() {
        // Gives -1 before the first page has been rendered.
        return nextPage - 1;
    }

    /** Marks the given page as the last one shown (e.g. after showing data given beforehand). */
    public void setPageIndex(int page) {
        // Example: setPageIndex(0) makes nextPage 1, so load-more is no longer ignored and asks
        // for page 1.
        nextPage = page + 1;
    }

    /** Padding left and right of the rows, px. */
    public void setListHorizontalPadding(int padding) {
        xListView.setPadding(padding, xListView.getPaddingTop(), padding, xListView.getPaddingBottom());
        // With clipToPadding off, rows scroll through the padding rather than being cut at it.
        xListView.setClipToPadding(false);
    }

    /** Padding above and below the rows, px. */
    public void setListVerticalPadding(int padding) {
        xListView.setPadding(xListView.getPaddingLeft(), padding, xListView.getPaddingRight(), padding);
        xListView.setClipToPadding(false);
    }

    public void setEmptyImage(int resId) {
        emptyImage = resId;
    }

    public void setEmptyText(int resId) {
        emptyText = resId;
    }

    public void showEmptyView() {
        super.showContentView();
        if (emptyView == null) {
            emptyView = new TextView(getActivity());
            emptyView.setId(R.id.emptyView);
            emptyView.setGravity(Gravity.CENTER);
            addStateView(emptyView);
        }
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, emptyImage, 0, 0);
        // The text is cleared when no text resource has been set.
        emptyView.setText(emptyText == 0 ? "" : getString(emptyText));
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentView() {
        super.showContentView();
        // Also hides the empty view, so a later refresh that returns rows removes it.
        hideView(emptyView);
    }
}
