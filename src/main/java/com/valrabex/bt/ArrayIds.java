/*
 * Gives one array resource id the name the code uses; the class cannot be instantiated.
 */
package com.valrabex.bt;

/**
 * The arrays the code uses, by the names it uses.
 */
public final class ArrayIds {

    private ArrayIds() {
    }

    public static final int pimage_subjects = R.array.pimage_subjects;
}
