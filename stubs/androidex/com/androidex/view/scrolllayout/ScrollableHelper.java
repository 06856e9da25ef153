// Stand-in for the androidex scroll layout helper: knows the current page's scrollable view and
// whether it is at its top.
package com.androidex.view.scrolllayout;

import android.view.View;

public class ScrollableHelper {

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /** True when the page's view can't scroll further up (or there is none yet). */
    boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
