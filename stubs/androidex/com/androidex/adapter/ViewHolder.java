// Stand-in for the androidex list-row holder that AdapterBase inflates, finds and binds.
package com.androidex.adapter;

import android.view.View;

/** AdapterBase inflates getLayoutId() once per row, then sets position and calls invalidateConvertView. */
public abstract class ViewHolder {

    /** The row's position in the list, set by the adapter before each bind. */
    public int position;

    public abstract int getLayoutId();

    /** Finds the row's views; runs once, right after the row is inflated. */
    public abstract void initView(View convertView);

    /** Shows the item at {@link #position}. */
    public abstract void invalidateConvertView();
}
