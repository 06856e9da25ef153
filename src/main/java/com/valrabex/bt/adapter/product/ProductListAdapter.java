/*
 * Lays products out two per row: getCount halves the data size rounding up, RowHolder binds items
 * 2p and 2p+1 of row p into its left and right cells, and onClick turns the cell index kept in
 * each view's tag back into an item index for callItemViewClick.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidex.adapter.ViewHolder;
import com.androidex.asyncimage.AsyncImageView;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.Product;

/**
 * Products two to a row, spaced by the given px. A click on a product, or on its collect icon,
 * goes to the listeners with the product's index.
 */
public class ProductListAdapter<T extends Product> extends ProductAdapterBase<T> {

    private final int space;

    public ProductListAdapter(int space) {
        this.space = space;
    }

    @Override
    public int getCount() {
        // 7 products give 4 rows; the last row's right cell has no product.
        return (getData().size() + 1) / 2;
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new RowHolder();
    }

    private class RowHolder extends ViewHolder implements View.OnClickListener {

        private final View[] cells = new View[2];

        @Override
        public int getLayoutId() {
            return LayoutIds.itemProductRow;
        }

        @Override
        public void initView(View convertView) {
            cells[0] = convertView.findViewById(ViewIds.cell_left);
            cells[1] = convertView.findViewById(ViewIds.cell_right);
            for (int i = 0; i < cells.length; i++) {
                View collect = cells[i].findViewById(ViewIds.iv_collect);
                // Half the space on every side of each cell puts two neighbouring cells a full
                // space apart: space 20 gives 10 px per side and 20 px between cells.
                cells[i].setPadding(space / 2, space / 2, space / 2, space / 2);
                // The cell index, 0 or 1, is stored on both the cell and its collect icon, so
                // onClick can recover the item from either view.
                cells[i].setTag(i);
                collect.setTag(i);
                cells[i].setOnClickListener(this);
                collect.setOnClickListener(this);
            }
        }

        @Override
        public void invalidateConvertView() {
            for (int i = 0; i < cells.length; i++) {
                Product product = getItem(position * 2 + i);
                View cell = cells[i];
                // INVISIBLE rather than GONE keeps the empty cell's space in the layout.
                cell.setVisibility(product == null ? View.INVISIBLE : View.VISIBLE);
                if (product != null) {
                    ((AsyncImageView) cell.findViewById(ViewIds.iv_pic)).loadImage(product.getPic());
                    ((TextView) cell.findViewById(ViewIds.tv_title)).setText(product.getTitle());
                    ((TextView) cell.findViewById(ViewIds.tv_price)).setText("¥" + product.getPrice());
                    ((TextView) cell.findViewById(ViewIds.tv_likes)).setText(product.getLikes());
                    ((ImageView) cell.findViewById(ViewIds.iv_collect)).setImageResource(
                            product.islike() ? DrawableIds.ic_liked : DrawableIds.ic_like);
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Row 3's right cell, tag 1, reports item 7; the clicked view goes along too, so a
            // collect tap can be told from a cell tap.
            callItemViewClick(position * 2 + (Integer) view.getTag(), view);
        }
    }
}
