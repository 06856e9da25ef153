package com.valrabex.bt.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Placeholder for the search issue (12): shows its title; the owning issue completes the screen.
 */
public class SearchMainAct extends BtActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SearchMainAct.class));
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
        addTitleMiddleTextViewWithBack("搜索");
    }

    @Override
    protected void initContentView() {
    }
}
