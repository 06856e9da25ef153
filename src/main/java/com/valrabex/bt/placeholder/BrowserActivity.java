package com.valrabex.bt.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Placeholder for the browser issue (12): shows its title; the owning issue completes the screen.
 * The first-commit file at its own path stays in the compiler excludes: delete this file when that
 * one joins the build.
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
        addTitleMiddleTextViewWithBack("浏览器");
    }

    @Override
    protected void initContentView() {
    }
}
