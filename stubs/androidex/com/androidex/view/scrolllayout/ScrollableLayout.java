// Stand-in for the androidex scroll layout: a vertical layout of a header (first child), sticky
// parts (tabs) and a last child (the pager) sized to fill the screen once the header is gone. A
// vertical drag scrolls the header away first, then goes to the current page's scrollable view;
// pulling down at the top shows the refresh header when a refresh listener is set.
package com.androidex.view.scrolllayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.androidex.view.Listview.XListViewHeader;

public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper helper = new ScrollableHelper();
    private final XListViewHeader refreshHeader;
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private ViewPager viewPager;
    private OnScrollChangedListener scrollListener;
    private OnRefreshListener refreshListener;
    private int topOffset;
    private int stickyOffset;
    private int maxScrollY;
    private boolean expandEnabled = true;
    private boolean scrollEnabled = true;
    private boolean refreshing;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean horizontal;
    private boolean childCancelled;
    private boolean pulling;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        refreshHeader = new XListViewHeader(context);
        addView(refreshHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /** Room left above the content (e.g. under a title bar lying over it). */
    public void setTopOffset(int offset) {
        topOffset = offset;
        setPadding(getPaddingLeft(), offset, getPaddingRight(), getPaddingBottom());
    }

    /** Where the sticky parts stop, below the top offset, once the header is scrolled away. */
    public void setStickyOffset(int offset) {
        stickyOffset = offset;
        requestLayout();
    }

    /** Whether pulling down at the top shows the refresh header. */
    public void setExpandEnabled(boolean enabled) {
        expandEnabled = enabled;
    }

    public void setScrollEnable(boolean enabled) {
        scrollEnabled = enabled;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public XListViewHeader getRefreshHeader() {
        return refreshHeader;
    }

    public void stopRefresh() {
        refreshing = false;
        refreshHeader.setState(0);
        refreshHeader.setVisibleHeight(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int count = getChildCount();
        int used = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 1; i < count - 1; i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, unspecified, 0);
            if (i > 1) {
                used += child.getMeasuredHeight();
            }
        }
        if (count > 2) {
            View last = getChildAt(count - 1);
            LayoutParams params = (LayoutParams) last.getLayoutParams();
            params.height = Math.max(0, height - topOffset - stickyOffset - used);
            measureChildWithMargins(last, widthMeasureSpec, 0,
                    MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY), 0);
            maxScrollY = Math.max(0, getChildAt(1).getMeasuredHeight() - stickyOffset);
        }
        refreshHeader.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                refreshHeader.getVisibleHeight(), MeasureSpec.EXACTLY));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        if (getScrollY() > maxScrollY) {
            scrollTo(0, maxScrollY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastY = y;
                dragging = false;
                horizontal = false;
                childCancelled = false;
                scroller.abortAnimation();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }
                if (!dragging && !horizontal) {
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(y - downY);
                    boolean pagerMoving = viewPager != null && viewPager.getWidth() > 0
                            && viewPager.getScrollX() % viewPager.getWidth() != 0;
                    if (pagerMoving || dx > touchSlop && dx > dy) {
                        horizontal = true;
                    } else if (dy > touchSlop) {
                        dragging = true;
                        lastY = y;
                    }
                }
                if (dragging) {
                    int delta = (int) (lastY - y);
                    lastY = y;
                    if (consumeScroll(delta)) {
                        if (!childCancelled) {
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                            childCancelled = true;
                        }
                        return true;
                    }
                    if (childCancelled) {
                        MotionEvent down = MotionEvent.obtain(ev);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        super.dispatchTouchEvent(down);
                        down.recycle();
                        childCancelled = false;
                    }
                }
                break;
            default:
                if (pulling) {
                    releasePull();
                } else if (childCancelled && velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) -velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, maxScrollY);
                        postInvalidateOnAnimation();
                    }
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                if (childCancelled) {
                    childCancelled = false;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Scrolls the layout itself (or pulls the refresh header) by delta; false: the page scrolls. */
    private boolean consumeScroll(int delta) {
        int scrollY = getScrollY();
        if (pulling || delta < 0 && scrollY == 0 && helper.isTop() && expandEnabled
                && refreshListener != null && !refreshing) {
            int height = refreshHeader.getVisibleHeight() - delta / 2;
            pulling = height > 0;
            refreshHeader.setVisibleHeight(height);
            refreshHeader.setState(height > refreshHeader.getContentHeight() ? 1 : 0);
            return true;
        }
        if (delta > 0 && scrollY < maxScrollY) {
            scrollTo(0, Math.min(maxScrollY, scrollY + delta));
            return true;
        }
        if (delta < 0 && scrollY > 0 && helper.isTop()) {
            scrollTo(0, Math.max(0, scrollY + delta));
            return true;
        }
        return false;
    }

    private void releasePull() {
        pulling = false;
        if (refreshHeader.getVisibleHeight() > refreshHeader.getContentHeight()) {
            refreshing = true;
            refreshHeader.setState(2);
            refreshHeader.setVisibleHeight(refreshHeader.getContentHeight());
            refreshListener.onRefresh(true);
        } else {
            refreshHeader.setVisibleHeight(0);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, Math.max(0, Math.min(maxScrollY, scroller.getCurrY())));
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(t, maxScrollY, t - oldt);
        }
    }
}
