/*
 * Row holder of TwoColPostAdapter: initView wraps the left and right card views in PostItemHolders
 * once, and invalidateConvertView hands each of them one post from the adapter to bind.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.androidex.adapter.ViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * A row of two post cards: the posts at 2 * position and the one after it.
 */
final class TwoColRowHolder extends ViewHolderBase {

    final TwoColPostAdapter adapter;
    private PostItemHolder left;
    private PostItemHolder right;

    TwoColRowHolder(TwoColPostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemPostTwoColRow;
    }

    @Override
    public void initView(View view) {
        left = new PostItemHolder(this, view.findViewById(ViewIds.leftCard));
        right = new PostItemHolder(this, view.findViewById(ViewIds.rightCard));
    }

    @Override
    public void invalidateConvertView() {
        // Row position p maps to posts 2p and 2p+1, so row 2 binds posts 4 and 5, matching
        // getCount's halving.
        left.bind(adapter.getItem(position * 2));
        right.bind(adapter.getItem(position * 2 + 1));
    }
}
