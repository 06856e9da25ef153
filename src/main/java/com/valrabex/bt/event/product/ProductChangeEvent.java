package com.valrabex.bt.event.product;

/**
 * Placeholder for the products issue (4), which owns product events: the product that changed.
 */
public class ProductChangeEvent {

    private final String id;

    public ProductChangeEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
