package com.valrabex.bt;

/**
 * The drawables the code uses, by the names it uses.
 */
public final class DrawableIds {

    private DrawableIds() {
    }

    public static final int splashLogo = R.drawable.splash_logo;
    public static final int night_foreground = R.drawable.night_foreground;
}
