/*
 * A two-product row; both sides start null, and a missing right product stays null because only
 * setrProduct fills it.
 */
package com.valrabex.bt.bean.product.Info;

import com.valrabex.bt.bean.product.Product;

/**
 * A row of two products; the right one may be missing.
 */
public class Products extends BaseProductType {

    private static final long serialVersionUID = 1L;

    private Product lProduct;
    private Product rProduct;

    public Product getlProduct() {
        return lProduct;
    }

    public void setlProduct(Product lProduct) {
        this.lProduct = lProduct;
    }

    public Product getrProduct() {
        return rProduct;
    }

    public void setrProduct(Product rProduct) {
        this.rProduct = rProduct;
    }
}
