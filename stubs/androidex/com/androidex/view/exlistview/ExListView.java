// Stand-in for the androidex ExListView: a ListView that, while loading more is off, reports how
// far it is pulled up past its last row (the pull-up-to-switch gesture) and forwards its scroll.
package com.androidex.view.exlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class ExListView extends ListView implements AbsListView.OnScrollListener {

    private ExListScrollListener listener;
    private boolean loadMoreEnabled = true;
    private float lastY = -1;
    private int pullDistance;

    public ExListView(Context context) {
        this(context, null);
    }

    public ExListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void setListViewListener(ExListScrollListener listener) {
        this.listener = listener;
    }

    private boolean isAtEnd() {
        int count = getCount();
        if (count == 0) {
            return true;
        }
        View last = getChildAt(getChildCount() - 1);
        return getLastVisiblePosition() == count - 1 && last != null
                && last.getBottom() <= getHeight() - getPaddingBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = lastY < 0 ? 0 : lastY - ev.getRawY();
                lastY = ev.getRawY();
                if (!loadMoreEnabled && listener != null && (pullDistance > 0 || (deltaY > 0 && isAtEnd()))) {
                    pullDistance = Math.max(0, pullDistance + (int) deltaY);
                    listener.onPullUp(pullDistance, true);
                }
                break;
            default:
                lastY = -1;
                if (pullDistance > 0 && listener != null) {
                    listener.onPullUp(pullDistance, false);
                }
                pullDistance = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listener != null) {
            listener.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
