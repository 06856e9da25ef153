// Stand-in for the androidex scroll layout's pull-to-refresh listener.
package com.androidex.view.scrolllayout;

public interface OnRefreshListener {

    /** @param fromUser true when the user pulled the layout down */
    void onRefresh(boolean fromUser);
}
