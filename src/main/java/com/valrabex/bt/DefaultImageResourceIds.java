/*
 * f and productPlaceholder hold the same drawable id, default_image, so changing that drawable
 * changes both; the class cannot be instantiated.
 */
package com.valrabex.bt;

/**
 * The placeholder pictures shown while an image loads, by the names the code uses.
 */
public final class DefaultImageResourceIds {

    private DefaultImageResourceIds() {
    }

    public static final int f = R.drawable.default_image;

    public static final int productPlaceholder = R.drawable.default_image;
}
