package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Placeholder for the products issue (4): shows its title; the owning issue completes the screen.
 */
public class ProductInfoAct extends BtActivity {

    public static void start(Activity activity, String id, String traceId) {
        activity.startActivity(new Intent(activity, ProductInfoAct.class).putExtra("id", id).putExtra("trace_id", traceId));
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
        addTitleMiddleTextViewWithBack("单品详情");
    }

    @Override
    protected void initContentView() {
    }
}
