/*
 * Serializable wrapper of a related-product list; product has no default, so it is null until
 * setProduct runs.
 */
package com.valrabex.bt.bean.product;

import java.io.Serializable;
import java.util.List;

/**
 * The products related to a topic or product (product/relation).
 */
public class RelativeProductInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Product> product;

    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }
}
