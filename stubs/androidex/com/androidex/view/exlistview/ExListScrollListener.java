// Stand-in for the androidex ExListView listener: the list's scroll, and how far the list is
// pulled up past its end (told while the finger is down, then once more on release).
package com.androidex.view.exlistview;

import android.widget.AbsListView;

public abstract class ExListScrollListener {

    /**
     * @param distance how far the list is pulled up past its end, in px
     * @param touching true while the finger is still down, false on release
     */
    public abstract void onPullUp(int distance, boolean touching);

    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
