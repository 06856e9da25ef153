// Stand-in for the androidex list adapter: item list, rows built through a ViewHolder, click routing.
package com.androidex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterBase<T> extends BaseAdapter {

    private List<T> data = new ArrayList<>();
    private OnItemViewClickListener itemViewClickListener;
    private OnItemChildClickListener itemChildClickListener;

    /** The holder for the row at this list position (not the view type). */
    protected abstract ViewHolder createViewHolder(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = createViewHolder(position);
            convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), parent, false);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.position = position;
        holder.invalidateConvertView();
        return convertView;
    }

    /** The number of items; subclasses that put several items in a row return rows instead. */
    @Override
    public int getCount() {
        return data.size();
    }

    /** The item at the index, or null when there is none. */
    @Override
    public T getItem(int position) {
        return isPositionValid(position) ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isPositionValid(int index) {
        return index >= 0 && index < data.size();
    }

    /** The live item list: changes made to it show after notifyDataSetChanged. */
    public List<T> getData() {
        return data;
    }

    /** Keeps the given list (null means none); callers notify. */
    public void setData(List<T> items) {
        data = items == null ? new ArrayList<T>() : items;
    }

    public void addItem(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addItem(int index, T item) {
        data.add(index, item);
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        if (isPositionValid(index)) {
            data.remove(index);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /** The hack* edits change the list without notifying; the caller notifies. */
    public void hackInsertItems(int index, List<T> items) {
        data.addAll(index, items);
    }

    public void hackInsertItem(int index, T item) {
        data.add(index, item);
    }

    public void hackRemoveItem(int index) {
        if (isPositionValid(index)) {
            data.remove(index);
        }
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.itemViewClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    /** Called by the holders when a row, or a view in it, is clicked; tells both listeners. */
    public void callItemViewClick(int position, View view) {
        if (itemViewClickListener != null) {
            itemViewClickListener.onItemViewClick(position, view);
        }
        if (itemChildClickListener != null) {
            itemChildClickListener.onItemChildClick(position, view);
        }
    }
}
