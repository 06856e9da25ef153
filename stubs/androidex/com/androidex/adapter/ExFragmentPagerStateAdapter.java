// Stand-in for the androidex FragmentStatePagerAdapter over a data list.
package com.androidex.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ExFragmentPagerStateAdapter<T> extends FragmentStatePagerAdapter {

    private final Context context;
    private List<T> data = new ArrayList<>();
    private boolean fragmentCacheEnabled;

    public ExFragmentPagerStateAdapter(Context context, FragmentManager fragmentManager) {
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

    /** With the cache on, the pages' saved states outlive the screen being built again. */
    public void setFragmentCacheEnabled(boolean enabled) {
        this.fragmentCacheEnabled = enabled;
    }

    @Override
    public Parcelable saveState() {
        return fragmentCacheEnabled ? super.saveState() : null;
    }

    /** Pages are built again after notifyDataSetChanged, so they show the new data. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
