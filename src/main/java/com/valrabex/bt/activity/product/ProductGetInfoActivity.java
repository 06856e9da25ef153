/*
 * Lets the user paste a product link, loads that page in a WebView, and reads the product's
 * picture, price and final URL out of the page with injected JavaScript. The 确定 button loads the
 * typed URL. Each time a page finishes loading, READ_PRODUCT runs and calls back into
 * callbackResult through the "productInfo" bridge. The parsed result gets the page title and a
 * platform code and is returned with RESULT_OK.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.androidex.util.TextUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.bean.product.ProductJsInfo;
import com.valrabex.bt.trade.JsonParser;

/**
 * 添加商品链接: loads the product page the user links to and reads the product from it (the
 * page's og:image and product:price:amount meta); returns it as "ProductJsInfo" with RESULT_OK.
 */
public class ProductGetInfoActivity extends BtActivity implements View.OnClickListener {

    /**
     * Looks up each meta tag by its property attribute and yields its content, or undefined when
     * the tag is missing, so JSON.stringify leaves that key out. status is always 1, and url is
     * the page's location after any redirects.
     */
    private static final String READ_PRODUCT = "javascript:(function(){function m(p){var e=document.querySelector("
            + "'meta[property=\"'+p+'\"]');return e&&e.content||undefined}productInfo.callbackResult(JSON.stringify("
            + "{status:1,data:{pic:m('og:image'),price:m('product:price:amount'),url:location.href}}))})()";

    private WebView webView;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ProductGetInfoActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityProductGetInfo);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("添加商品");
        addTitleRightTextView("确定", this);
    }

    @Override
    protected void initContentView() {
        webView = (WebView) findViewById(ViewIds.web_view);
        // JavaScript must be on and the bridge registered under "productInfo" before a page loads,
        // because READ_PRODUCT calls productInfo.callbackResult by that name.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "productInfo");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, so callbackResult may fire more than once for
                // one link; the first reply that parses to a product finishes the activity.
                view.loadUrl(READ_PRODUCT);
            }
        });
    }

    @Override
    public void onClick(View view) {
        String url = ((EditText) findViewById(ViewIds.et_url)).getText().toString().trim();
        if (url.isEmpty()) {
            showToast("请输入商品链接");
            return;
        }
        webView.loadUrl(url);
    }

    /** The page's product, as {status, data:{pic, price, url}}. */
    @JavascriptInterface
    public void callbackResult(final String json) {
        // Bridge methods are invoked off the UI thread, so the result is handed to the UI thread
        // before it touches views or finishes the screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onProductRead(JsonParser.parseProductJsInfo(json));
            }
        });
    }

    private void onProductRead(ProductJsInfo info) {
        // A null from JsonParser means the JSON could not be read as a product; the screen stays
        // open so another link can be tried.
        if (info == null) {
            showToast("没有读到商品信息");
            return;
        }
        info.setTitle(TextUtil.filterNull(webView.getTitle()));
        String url = info.getUrl();
        // The final URL's text picks the platform code: "2" for the first host name, "1" for the
        // second, "0" otherwise. The first check wins, so a URL containing both names gets "2".
        info.setPlatformType(url.contains("tmall.com") ? "2" : url.contains("taobao.com") ? "1" : "0");
        setResult(RESULT_OK, new Intent().putExtra("ProductJsInfo", info));
        finish();
    }
}
