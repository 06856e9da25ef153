package com.valrabex.bt.bean.product;

import com.valrabex.bt.bean.common.Category;

/**
 * A group of product categories.
 */
public class ProductCategoryGroup extends Category {
}
