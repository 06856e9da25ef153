package com.valrabex.bt.manager.product;

/**
 * A product was added to or removed from the favourites.
 */
public class ProductFavoriteEvent {
}
