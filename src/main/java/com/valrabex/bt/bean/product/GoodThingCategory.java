package com.valrabex.bt.bean.product;

import com.valrabex.bt.bean.common.Category;

/**
 * A tab of the good-things page.
 */
public class GoodThingCategory extends Category {
}
