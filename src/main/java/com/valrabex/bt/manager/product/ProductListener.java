package com.valrabex.bt.manager.product;

/**
 * 商品状态监听.
 */
public interface ProductListener {

    void onProductFavoriteEvent(ProductFavoriteEvent event);

    void onProductCartEvent(ProductCartEvent event);

    void onProductChangeEvent(ProductChangeEvent event);
}
