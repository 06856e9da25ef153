/*
 * Opens a product list for a string of ids, either from code or from a link, and shows the given
 * title in the title bar. The list itself is ProductListFra's, built from the "ids" extra when the
 * activity is created.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.fragment.product.ProductListFra;

/**
 * 商品列表: the products for a list of ids.
 */
public class ProductListAct extends BtFragmentActivity {

    public static void start(Activity activity, String ids, String title) {
        Intent intent = new Intent(activity, ProductListAct.class);
        intent.putExtra("ids", ids);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /** bantang://…/product/list?ids=&title= */
    public static void startByUri(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        // A missing query parameter becomes a null extra, so the list may get null ids and the
        // title bar a null title.
        start(activity, uri.getQueryParameter("ids"), uri.getQueryParameter("title"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment gets the ids and an empty second argument, and is added right after
        // super.onCreate.
        addFragment(ProductListFra.newInstance(getIntent().getStringExtra("ids"), ""));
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
