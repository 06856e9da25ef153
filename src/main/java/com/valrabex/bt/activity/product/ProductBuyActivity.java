/*
 * Opens a web page from the intent's url in a WebView built in code, and titles the screen from
 * the intent. JavaScript is enabled, and a plain WebViewClient keeps link navigation inside the
 * view. Back first steps through the page history and leaves the screen only when there is none.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * 商品购买页: the product's web page.
 */
public class ProductBuyActivity extends BtActivity {

    private WebView webView;

    public static void start(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, ProductBuyActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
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
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, tapped links would be handed to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
