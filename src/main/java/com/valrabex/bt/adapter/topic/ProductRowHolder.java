/*
 * Builds one row of the product grid. initView pads the row by the adapter's spacing and wraps the
 * left and right cell views in ProductItemHolders. Each bind hands the two cells consecutive
 * product indexes.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.androidex.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class ProductRowHolder extends ExViewHolderBase {
    private ProductItemHolder     leftCell;
    private ProductItemHolder     rightCell;

    final TopicProductAdapter       adapter;

    ProductRowHolder(TopicProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemTopicProduct;
    }

    @Override
    public void initView(View view) {
        view.setPadding(adapter.spacing, adapter.spacing, adapter.spacing, adapter.spacing);

        leftCell = new ProductItemHolder(adapter, view.findViewById(ViewIds.vLeftProduct));
        rightCell = new ProductItemHolder(adapter, view.findViewById(ViewIds.vRightProduct));
    }

    @Override
    public void invalidateConvertView() {
        // Row 3 binds products 6 and 7; each cell hides itself if its index is past the product
        // count.
        leftCell.bind(position * 2);
        rightCell.bind(position * 2 + 1);
    }
}
