/*
 * Empty Serializable base shared by the row types of such a list.
 */
package com.valrabex.bt.bean.product.Info;

import java.io.Serializable;

/**
 * A row of a related-products list.
 */
public class BaseProductType implements Serializable {

    private static final long serialVersionUID = 1L;
}
