package com.valrabex.bt.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Placeholder (the browser issue completes it): the launch its callers use, and a screen with its title.
 */
public class BrowserActivity extends BtActivity {

    public static void startActivity(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new View(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initContentView() {
    }
}
