package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.theme.ThemeManager;

/**
 * The main screen: the tab content above the tab bar.
 */
public class MainAct extends BtFragmentActivity {

    static final String EXTRA_URL = "url";

    /** Opens the main screen; a non-empty url is the link the user came in by. */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, MainAct.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityMain);
    }

    @Override
    protected void applyTheme() {
        ThemeManager.getInstance().applyMainTheme(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
    }
}
