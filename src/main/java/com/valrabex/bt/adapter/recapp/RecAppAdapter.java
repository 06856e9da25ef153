/*
 * Adapts a list of RecApp items, giving each row a RecAppViewHolder that keeps a reference back to
 * this adapter.
 */
package com.valrabex.bt.adapter.recapp;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.ExViewHolder;
import com.valrabex.bt.bean.setting.RecApp;

/**
 *
 * Desction: 软件推荐
 *
 */
public class RecAppAdapter extends AdapterBase<RecApp> {

    @Override
    protected ExViewHolder createViewHolder(int viewType) {
        return new RecAppViewHolder(this);
    }
}
