/*
 * Base for product adapters that applies ProductChangeEvent like updates to its own items in
 * place.
 */
package com.valrabex.bt.adapter.product;

import com.androidex.adapter.AdapterBase;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.manager.product.ProductChangeEvent;

/**
 * A product list that follows like changes.
 */
public abstract class ProductAdapterBase<T extends Product> extends AdapterBase<T> {

    /** Gives every product with the event's id its new like state and count. */
    public void updateProduct(ProductChangeEvent event) {
        // Scans the whole list rather than stopping at the first match, so a product listed twice
        // is updated in both places; the list is redrawn once, and only when some id matched.
        boolean changed = false;
        for (T product : getData()) {
            if (product.getId().equals(event.getId())) {
                product.setIslike(event.islike());
                product.setLikes(event.getLikes());
                changed = true;
            }
        }
        if (changed) {
            notifyDataSetChanged();
        }
    }
}
