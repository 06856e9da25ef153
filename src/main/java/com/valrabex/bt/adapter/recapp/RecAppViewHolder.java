/*
 * Binds one RecApp item into a row. initView looks up the icon, name and slogan views once and
 * attaches a RecAppClickListener. invalidateConvertView fills those views from the adapter's item
 * at the holder's position. The listener reads position when clicked, so a click always reports
 * the row's latest binding.
 */
package com.valrabex.bt.adapter.recapp;

import android.view.View;
import android.widget.TextView;

import com.androidex.adapter.ExViewHolderBase;
import com.androidex.asyncimage.AsyncImageView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.setting.RecApp;

final class RecAppViewHolder extends ExViewHolderBase {
    private AsyncImageView  icon;
    private TextView        nameView;
    private TextView        sloganView;

    final RecAppAdapter     adapter;

    RecAppViewHolder(RecAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemRecApp;
    }

    @Override
    public void initView(View view) {
        // Bind OnClickListener
        view.setOnClickListener(new RecAppClickListener(this));

        icon = (AsyncImageView) view.findViewById(ViewIds.aivCover);
        nameView = (TextView) view.findViewById(ViewIds.tvTitle);
        sloganView = (TextView) view.findViewById(ViewIds.tvSlogan);
    }

    @Override
    public void invalidateConvertView() {
        // Needs the adapter to return an item for this position, because the item's fields are
        // read directly below.
        RecApp recApp = adapter.getItem(position);
        icon.loadImage(recApp.getIcon());
        nameView.setText(recApp.getAppname());
        sloganView.setText(recApp.getSlogan());
    }
}
