// Stand-in for the androidex scroll layout's scroll listener.
package com.androidex.view.scrolllayout;

public interface OnScrollChangedListener {

    /**
     * @param scrollY    how far the header is scrolled away, 0..maxScrollY
     * @param maxScrollY how far it can be scrolled
     * @param offset     the change since the last call (positive: scrolled up)
     */
    void onScrollChanged(int scrollY, int maxScrollY, int offset);
}
