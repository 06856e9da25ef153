/*
 * Base for the non-post lists of a PostListScreenAct. A subclass hands its adapter to the
 * constructor and supplies the page request. In return its rows are wired to onItemViewClick and
 * its first page loads on activity creation.
 */
package com.valrabex.bt.activity.community.post;

import android.os.Bundle;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.OnItemViewClickListener;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;

/**
 * The list of a PostListScreenAct over one adapter, whose rows tell their taps to
 * onItemViewClick; loads its first page once it is created.
 */
public abstract class ListScreenFra<A extends AdapterBase<?>> extends BtHttpFrameXlvFragment<Object> implements OnItemViewClickListener {

    protected final A adapter;

    /**
     * Subclasses call this from a public no-arg constructor, which Fragment.instantiate needs.
     */
    protected ListScreenFra(A adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        // Row taps reach the subclass's onItemViewClick with the adapter position.
        adapter.setOnItemViewClickListener(this);
        getXListView().setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        executeFrameRefresh();
    }
}
