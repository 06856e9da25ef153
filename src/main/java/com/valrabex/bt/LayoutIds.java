package com.valrabex.bt;

/**
 * The layouts the code uses, by the names it uses.
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int activitySplash = R.layout.activity_splash;
    public static final int activityMain = R.layout.activity_main;
}
