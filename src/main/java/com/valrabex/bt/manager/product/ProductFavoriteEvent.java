package com.valrabex.bt.manager.product;

/**
 * 商品收藏变化.
 */
public class ProductFavoriteEvent {
}
