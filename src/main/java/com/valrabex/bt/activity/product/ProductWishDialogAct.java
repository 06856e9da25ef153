package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Placeholder (the products issue completes it): the launch its callers use, and a screen with its title.
 */
public class ProductWishDialogAct extends BtActivity {

    public static void start(Activity activity, String type, Folder folder, Product product) {
        activity.startActivity(new Intent(activity, ProductWishDialogAct.class).putExtra("type", type)
                .putExtra("folder", folder).putExtra("product", product));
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
        addTitleMiddleTextViewWithBack("收入心愿单");
    }

    @Override
    protected void initContentView() {
    }
}
