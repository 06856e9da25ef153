// Stand-in for the androidex list adapter base (minimal: the list frame's needs; the adapters
// helper writes the full one): holds the live item list.
package com.androidex.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterBase<T> extends BaseAdapter {

    private List<T> data = new ArrayList<>();

    /** The live list. */
    public List<T> getData() {
        return data;
    }

    /** Keeps the given list; null gives an empty one. */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /** Null when out of range. */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
