/*
 * Shows Products items, each already holding a left and a right Product, one item per row. The
 * anonymous holder fills both sides through the static bind, and a tap on either cell reports the
 * row position with the tapped cell, so the listener tells the sides apart by view id.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;
import android.widget.TextView;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.ViewHolder;
import com.androidex.asyncimage.AsyncImageView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.Info.Products;
import com.valrabex.bt.bean.product.Product;

/**
 * Related products, a row of two each; a tap on either side goes to the item-view listener with
 * the row's position and that side's view (left_product or right_product).
 */
public class RelativeProductAdapter extends AdapterBase<Products> {

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new ViewHolder() {

            private View left;
            private View right;

            @Override
            public int getLayoutId() {
                return LayoutIds.itemRelativeProduct;
            }

            @Override
            public void initView(View convertView) {
                left = convertView.findViewById(ViewIds.left_product);
                right = convertView.findViewById(ViewIds.right_product);
                // One listener serves both cells; it reads position at tap time rather than when
                // it is made.
                View.OnClickListener click = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callItemViewClick(position, view);
                    }
                };
                for (View cell : new View[]{left, right}) {
                    cell.setOnClickListener(click);
                    // bind never touches the collect icon or like count, so hiding them once here
                    // keeps them hidden on every rebind.
                    cell.findViewById(ViewIds.iv_collect).setVisibility(View.GONE);
                    cell.findViewById(ViewIds.tv_likes).setVisibility(View.GONE);
                }
            }

            @Override
            public void invalidateConvertView() {
                bind(left, getItem(position).getlProduct());
                bind(right, getItem(position).getrProduct());
            }
        };
    }

    private static void bind(View cell, Product product) {
        // A missing side goes INVISIBLE, holding its space, and its old picture and texts are left
        // as they were.
        cell.setVisibility(product == null ? View.INVISIBLE : View.VISIBLE);
        if (product != null) {
            ((AsyncImageView) cell.findViewById(ViewIds.iv_pic)).loadImage(product.getPic());
            ((TextView) cell.findViewById(ViewIds.tv_title)).setText(product.getTitle());
            ((TextView) cell.findViewById(ViewIds.tv_price)).setText("¥" + product.getPrice());
        }
    }
}
