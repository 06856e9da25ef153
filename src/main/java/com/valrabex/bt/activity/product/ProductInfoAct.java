package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Placeholder (the products issue completes it): the launch its callers use, and a screen with its title.
 */
public class ProductInfoAct extends BtActivity {

    public static void launch(Activity activity, String id, String traceId) {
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
        addTitleMiddleTextViewWithBack("商品详情");
    }

    @Override
    protected void initContentView() {
    }
}
