// Stand-in for the androidex pull list: a ListView with a pull-down refresh header (release past
// its height to refresh) and a load-more footer that asks for the next page when the list is
// scrolled to its end.
package com.androidex.view.Listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** Told when the user pulls to refresh and when the list reaches its end. */
    public interface OnXListViewListener {

        void onRefresh();

        void onLoadMore();
    }

    private final XListViewHeader header;
    private final XListViewFooter footer;
    private OnXListViewListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int loadingMode = 1;
    private int footerHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private float lastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new XListViewHeader(context);
        header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        footer = new XListViewFooter(context);
        footer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
        addFooterView(footer, null, false);
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(OnXListViewListener listener) {
        this.listener = listener;
    }

    public XListViewHeader getRefreshHeader() {
        return header;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnabled = enable;
        if (!enable) {
            stopLoadMore();
        }
        ViewGroup.LayoutParams params = footer.getLayoutParams();
        params.height = enable ? footerHeight : 0;
        footer.setLayoutParams(params);
    }

    /** Height of the load-more footer in px. */
    public void setFooterHeight(int height) {
        footerHeight = height;
        setLoadMoreEnable(loadMoreEnabled);
    }

    /** 0: load the next page without showing it in the footer; otherwise the footer shows it. */
    public void setLoadingMode(int mode) {
        loadingMode = mode;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void stopRefresh() {
        refreshing = false;
        header.setState(PullStateView.STATE_NORMAL);
        header.setVisibleHeight(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footer.setState(PullStateView.STATE_NORMAL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY < 0) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && (header.getVisibleHeight() > 0 || deltaY > 0)) {
                    header.setVisibleHeight(header.getVisibleHeight() + (int) (deltaY / 1.8f));
                    header.setState(header.getVisibleHeight() > header.getContentHeight()
                            ? PullStateView.STATE_READY : PullStateView.STATE_NORMAL);
                    setSelection(0);
                    return true;
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && header.getVisibleHeight() > 0) {
                    if (header.getVisibleHeight() > header.getContentHeight()) {
                        refreshing = true;
                        header.setState(PullStateView.STATE_LOADING);
                        header.setVisibleHeight(header.getContentHeight());
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        header.setVisibleHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (loadMoreEnabled && !loadingMore && !refreshing && listener != null && visibleItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadingMore = true;
            if (loadingMode != 0) {
                footer.setState(PullStateView.STATE_LOADING);
            }
            listener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
