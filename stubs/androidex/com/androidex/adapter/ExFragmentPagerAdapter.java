// Stand-in for the androidex fragment pager adapter: a FragmentPagerAdapter over a data list.
package com.androidex.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ExFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    private final Context context;
    private List<T> data = new ArrayList<>();

    public ExFragmentPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /** Keeps the given list (null means none); callers notify. */
    public void setData(List<T> items) {
        data = items == null ? new ArrayList<T>() : items;
    }

    /** The item at the index, or null when there is none. */
    public T getDataItem(int index) {
        return index >= 0 && index < data.size() ? data.get(index) : null;
    }
}
