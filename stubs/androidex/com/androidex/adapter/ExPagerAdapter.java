// Stand-in for the androidex view pager adapter: one view per page over a data list.
package com.androidex.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ExPagerAdapter<T> extends PagerAdapter {

    private List<T> data = new ArrayList<>();
    private OnItemViewClickListener itemViewClickListener;
    private boolean autoFit;

    /** The page's view; the adapter adds it to the container. */
    protected abstract View createPageView(ViewGroup container, int position);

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

    /** With auto fit on, the pager grows to the height of its tallest page. */
    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.itemViewClickListener = listener;
    }

    protected void onPageItemViewClick(int index, View view) {
        if (itemViewClickListener != null) {
            itemViewClickListener.onItemViewClick(index, view);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createPageView(container, position);
        container.addView(view);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (autoFit && params != null) {
            int width = container.getWidth() > 0 ? container.getWidth()
                    : container.getResources().getDisplayMetrics().widthPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (params.height < view.getMeasuredHeight()) {
                params.height = view.getMeasuredHeight();
                container.setLayoutParams(params);
            }
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are built again after notifyDataSetChanged, so they show the new data. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
