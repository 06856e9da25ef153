package com.valrabex.bt;

/**
 * The layouts the code uses, by the names it uses.
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int activitySplash = R.layout.activity_splash;
    public static final int activityMain = R.layout.activity_main;
    public static final int activityLogin = R.layout.activity_login;
    public static final int activitySetting = R.layout.activity_setting;
    public static final int activityReport = R.layout.activity_report;
    public static final int activitySignIn = R.layout.activity_sign_in;
}
