/*
 * The adapter draws each PhotoItem from the item_photo layout. Whether a cell's check mark shows
 * depends on the shared chosen list, which the owning screen edits before calling
 * notifyDataSetChanged.
 */
package com.valrabex.bt.activity.album;

import android.view.View;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.ViewHolder;
import com.androidex.asyncimage.AsyncImageView;
import com.valrabex.bt.R;
import com.valrabex.bt.bean.album.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's pictures in a grid; the chosen ones are marked. A tap on a cell goes to the
 * item-view listener.
 */
public class PhotoGridAdapter extends AdapterBase<PhotoItem> {

    /**
     * Edited directly by the picker screen; membership relies on PhotoItem's equals.
     */
    final List<PhotoItem> chosen = new ArrayList<PhotoItem>();

    public List<PhotoItem> getChosen() {
        return chosen;
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new PhotoHolder();
    }

    class PhotoHolder extends ViewHolder implements View.OnClickListener {

        private AsyncImageView image;
        private View check;

        @Override
        public int getLayoutId() {
            return R.layout.item_photo;
        }

        @Override
        public void initView(View convertView) {
            image = (AsyncImageView) convertView.findViewById(R.id.photo_image);
            check = convertView.findViewById(R.id.photo_check);
            convertView.setOnClickListener(this);
        }

        @Override
        public void invalidateConvertView() {
            // The cell is redrawn from its current position, so recycled views show the right
            // picture and mark.
            image.loadImage(getItem(position).getPath());
            check.setVisibility(chosen.contains(getItem(position)) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // The tap is passed on with its position, so the listener can toggle the choice.
            callItemViewClick(position, v);
        }
    }
}
