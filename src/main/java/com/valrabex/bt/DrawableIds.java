package com.valrabex.bt;

/**
 * The drawables the code uses, by the names it uses.
 */
public final class DrawableIds {

    private DrawableIds() {
    }

    public static final int splashLogo = R.drawable.splash_logo;
}
