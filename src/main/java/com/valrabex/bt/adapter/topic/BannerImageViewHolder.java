/*
 * Holds one banner image in the horizontal strip. The constructor wires up the image view and its
 * click listener, then stores the item-click listener that BannerImageClickListener reads on each
 * click.
 */
package com.valrabex.bt.adapter.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.asyncimage.AsyncImageView;
import com.valrabex.bt.ViewIds;

public class BannerImageViewHolder extends RecyclerView.ViewHolder {

    private AsyncImageView photo;

    OnItemViewClickListener listener;

    public BannerImageViewHolder(View itemView, OnItemViewClickListener listener) {
        super(itemView);

        // initViews runs before listener is assigned; this is fine, because the click listener
        // reads the field only when a click happens.
        initViews(itemView);
        this.listener = listener;
    }

    public void initViews(View itemView) {
        photo = (AsyncImageView) itemView.findViewById(ViewIds.aivCover);
        photo.setFadeInEnabled(false);
        photo.setOnClickListener(new BannerImageClickListener(this));
    }

    public void loadPhoto(String url) {
        photo.loadImage(url);
    }
}
