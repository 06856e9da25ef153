package com.valrabex.bt.manager.product;

import com.valrabex.bt.event.product.ProductChangeEvent;

/**
 * Told of the product changes ProductManager hands on.
 */
public interface ProductListener {

    void onProductFavoriteEvent(ProductFavoriteEvent event);

    void onProductCartEvent(ProductCartEvent event);

    void onProductChangeEvent(ProductChangeEvent event);
}
