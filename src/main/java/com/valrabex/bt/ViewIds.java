package com.valrabex.bt;

/**
 * The view ids the code uses, by the names it uses.
 */
public final class ViewIds {

    private ViewIds() {
    }

    public static final int adLayout = R.id.adLayout;
    public static final int adImage = R.id.adImage;
    public static final int skipText = R.id.skipText;
    public static final int logoImage = R.id.logoImage;
    public static final int fragment_container = R.id.fragment_container;
    public static final int tab_home = R.id.tab_home;
    public static final int tab_community = R.id.tab_community;
    public static final int tab_publish = R.id.tab_publish;
    public static final int tab_message = R.id.tab_message;
    public static final int tab_personal = R.id.tab_personal;
}
