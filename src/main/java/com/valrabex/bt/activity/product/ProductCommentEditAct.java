package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Placeholder (the products issue completes it): the launch its callers use, and a screen with its title.
 */
public class ProductCommentEditAct extends BtActivity {

    public static void start(Activity activity, String id, int type) {
        activity.startActivity(new Intent(activity, ProductCommentEditAct.class).putExtra("id", id).putExtra("type", type));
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
        addTitleMiddleTextViewWithBack("写评论");
    }

    @Override
    protected void initContentView() {
    }
}
