/*
 * An in-app browser that loads the intent's url into a WebView, shows load progress and takes its
 * title from the intent or the page. After each page finishes it injects a script that sends the
 * page's meta tags to the metaHandler JavaScript bridge. The parsed ShareDynamicInfo reaches the
 * main thread through mShareHandler and decides whether the share icon shows. The share dialog
 * reports the chosen channel back into the page's own JavaScript callback. Link clicks go through
 * SchemeLauncher, back navigation walks WebView history before finishing, and a login broadcast
 * reloads the page.
 */
package com.valrabex.bt.activity.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidex.util.AppInfoUtil;
import com.androidex.util.DebugUtil;
import com.androidex.util.TextUtil;
import com.androidex.util.ViewUtil;
import com.androidex.view.ExWebView;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.bean.share.ShareDynamicInfo;
import com.valrabex.bt.cookie.CookieHelper;
import com.valrabex.bt.dialog.ShareClickListener;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.trade.FontUtil;
import com.valrabex.bt.trade.JsonParser;
import com.valrabex.bt.trade.SchemeLauncher;
import com.valrabex.bt.view.BtLoadingView;

/**
 * 内置浏览器
 */
@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class BrowserActivity extends BtActivity {

    // The same what value is used to send and to remove messages, so only the latest pending share
    // parse is kept.
    final private int MSG_WHAT_SHARE = 1;

    ExWebView mWebView;

    BtLoadingView mCenterLoading;

    private ProgressBar mPbLine;

    ImageView mIvShare;

    TextView mTvTitle;

    // True when the intent supplied a non-empty title; page titles then never replace it.
    boolean mIntentHasTitle;

    /** 页面分享内容设置. */
    ShareDynamicInfo mShareDynamicInfo;

    // Created on the first share click and reused after that.
    private ShareDialog mShareDialog;

    // Bound to the thread that creates the activity. It moves parse results off the JavaScript
    // bridge thread before any view is touched.
    Handler mShareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Results that arrive after finish are dropped.
            if (isFinishing()) {
                return;
            }

            mShareDynamicInfo = (ShareDynamicInfo) msg.obj;
            // A null parse result hides the share icon.
            if (mShareDynamicInfo == null) {// json解析异常处理
                ViewUtil.goneView(mIvShare);
            } else {
                if (TextUtil.isEmpty(mShareDynamicInfo.getLinkUrl())) {
                    // Pages without their own link fall back to the url the activity was started
                    // with.
                    mShareDynamicInfo.setLinkUrl(getIntent().getStringExtra("url"));
                }

                // 是否有分享
                if (mShareDynamicInfo.isEnable()) {
                    ViewUtil.showView(mIvShare);
                } else {
                    ViewUtil.goneView(mIvShare);
                }
            }
        }
    };

    @Override
    protected void initData() {

    }


    // Reloads the current page on the login broadcast; registered in onCreate and unregistered in
    // onDestroy.
    private BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mWebView.reload();
        }
    };

    final void dismissDialog() {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    // The script collects each meta tag's name and content into an array, stringifies it and calls
    // metaHandler.callbackResult. A page with no meta tags triggers no callback, so the share
    // state from the previous page stays.
    final String getMetaJavascript() {
        StringBuilder builder = new StringBuilder();

        builder.append("var metas = document.getElementsByTagName('meta');");
        builder.append("if(metas && metas.length > 0){");
        builder.append("   var json = new Array();");
        builder.append("   for(var i=0; i<metas.length; i++){");
        builder.append("       var obj = new Object();");
        builder.append("       obj.name = metas[i].getAttribute('name');");
        builder.append("       obj.content = metas[i].getAttribute('content');");
        builder.append("       json[i] = obj;");
        builder.append("   }");
        builder.append("   metaHandler.callbackResult(JSON.stringify(json));");
        builder.append("}");
        return builder.toString();
    }


    /**
     * 进度条控制
     */
    private void initProgressView() {
        mPbLine = (ProgressBar)findViewById(ViewIds.pb_line);

        mCenterLoading = (BtLoadingView)findViewById(ViewIds.center_loading);
    }


    /**
     * 初始化WebView
     */
    private void initWebView() {
        mWebView = (ExWebView)findViewById(ViewIds.web_view);
        mWebView.setWebChromeClient(mChromeClient);
        mWebView.setWebViewClient(mWebViewClient);

        WebSettings webSettings = mWebView.getSettings();
        // The app version is appended to the existing user agent after " bantang/".
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " bantang/" + AppInfoUtil.getVersionName());
        // 打开js支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // 隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);

        // 增加meta client
        mWebView.addJavascriptInterface(new Object() {
            // Called from page JavaScript; removing pending messages first means only the newest
            // meta list is applied.
            @JavascriptInterface
            public void callbackResult(String callback) {
                if (DebugUtil.isDebug()) {
                    DebugUtil.log(simpleTag(), "metajson = " + callback);
                }

                mShareHandler.removeMessages(MSG_WHAT_SHARE);
                Message message = mShareHandler.obtainMessage();
                message.what = MSG_WHAT_SHARE;
                // The parse result may be null, which handleMessage treats as a JSON parse failure
                // and hides sharing.
                message.obj = JsonParser.parseShareDynamic(callback);
                mShareHandler.sendMessage(message);
            }
        }, "metaHandler");

        // Cookie sync runs only for a logged-in user, and onDestroy calls CookieHelper.clear.
        User user = BtApp.getUserManager().getUser();
        if (user.isLogin()) {
            CookieHelper.getInstance().syncUser(user);
        }
    }


    // Requires that initWebView has already assigned mWebView.
    private void loadUrl(String url) {
        url = TextUtil.filterNull(url);
        mWebView.loadUrl(url);
    }


    /**
     * 分享到第三方通道
     *
     * @param channel 第三方渠道
     */
    final void onShareDialogChannelClick(String channel) {
        // Calls the page's own JavaScript function with the channel; for example, callback "f" and
        // channel "a" load "javascript: f('a');". Nothing happens without share info or with a
        // blank callback name.
        if (mShareDynamicInfo != null && !TextUtil.isBlank(mShareDynamicInfo.getCallback())) {
            mWebView.loadUrl("javascript: " + mShareDynamicInfo.getCallback() + "('" + channel + "');");
        }
    }


    /**
     * 分享点击
     */
    final void onShareViewClick() {
        // Without parsed share info the click is ignored.
        if (mShareDynamicInfo != null) {
            showShareDialog();
        }
    }


    // The result is returned from shouldOverrideUrlLoading, where true means the WebView does not
    // load the url itself. Empty urls return false so the WebView loads them, and share-scheme
    // urls are always consumed even before any share info exists.
    final boolean onWebViewUrlClick(String url) {
        if (DebugUtil.isDebug()) {
            DebugUtil.log(simpleTag(), "onWebViewUrlClick url = " + url);
        }

        if (TextUtil.isEmpty(url)) {
            return false;
        }

        if (SchemeLauncher.isShareScheme(url)) {
            onShareViewClick();
            return true;
        } else {
            // All other urls are left to SchemeLauncher, whose result decides whether the WebView
            // still loads them.
            return SchemeLauncher.launchUrl(BrowserActivity.this, url);
        }

    }

    /**
     * 注册登陆通知
     */
    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valrabex.bt.login");
        registerReceiver(mLoginReceiver, filter);
    }


    /**
     * 更新进度条：进度为100时，隐藏进度条
     */
    final void setPbLineProgress(int newProgress) {
        if (DebugUtil.isDebug()) {
            DebugUtil.log(simpleTag(), "invalidateLoading progress = " + newProgress);
        }

        // A value of 100 or more resets the bar, so a finished page leaves it empty; for example,
        // 40 shows 40 and 100 shows 0.
        if (newProgress >= 100) {
            newProgress = 0;
        }
        mPbLine.setProgress(newProgress);
    }


    private void showShareDialog() {
        // The cancel and click listeners are attached once, when the dialog is created.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this);
            mShareDialog.setCanceledOnTouchOutside(true);
            mShareDialog.setCancelable(true);
            mShareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling reports an empty channel to the page's callback.
                    BrowserActivity.this.onShareDialogChannelClick("");
                }
            });

            mShareDialog.setShareClickListener(new ShareClickListener() {

                @Override
                public boolean onShareClick(String shareChannel) {
                    onShareDialogChannelClick(shareChannel);
                    return false;
                }
            });
        }
        // Share info is set again on every show, so the dialog uses the latest parsed meta data.
        if (mShareDialog != null && !mShareDialog.isShowing()) {
            mShareDialog.setShareDynamicInfo(mShareDynamicInfo);
            mShareDialog.show();
        }
    }


    // An empty title lets page titles fill the title bar.
    public static void startActivity(Activity activity, String url) {
        startActivity(activity, url, "");
    }

    public static void startActivity(Activity activity, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(activity, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    // Shared by the title back button and onBackPressed: history is walked first, and the activity
    // finishes only when none is left.
    private boolean webViewGoBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void initTitleView() {
        addTitleLeftImageView(DrawableIds.ic_title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!webViewGoBack()){
                    finish();
                }
            }
        });
        String title = TextUtil.filterNull(getIntent().getStringExtra("title"));
        // Captured once, so later pages never change whether page titles are used.
        mIntentHasTitle = !TextUtil.isEmpty(title);
        mTvTitle = addTitleMiddleTextView(title);
        FontUtil.applyFont(mTvTitle);

        mIvShare = addTitleRightImageView(DrawableIds.ic_title_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareViewClick();
            }
        });
        // The share icon starts hidden until meta data from a loaded page enables it.
        ViewUtil.goneView(mIvShare);
    }

    @Override
    protected void initContentView() {
        initProgressView();
        initWebView();
    }


    private WebChromeClient mChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (isFinishing()) {
                return;
            }

            if (!mIntentHasTitle) {
                mTvTitle.setText(TextUtil.filterNull(title));
            }
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (isFinishing()) {
                return;
            }

            setPbLineProgress(newProgress);
        }
    };


    @Override
    public void onBackPressed() {
        if (!webViewGoBack()) {
            finish();
        }
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // While finishing, every navigation is reported as handled so nothing more loads.
            if (isFinishing()) {
                return true;
            }

            return onWebViewUrlClick(url);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (isFinishing()) {
                return;
            }

            // Each new page resets the bar and shows the center loading view.
            setPbLineProgress(0);
            mCenterLoading.showLoading();
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            if (isFinishing()) {
                return;
            }

            if (DebugUtil.isDebug()) {
                DebugUtil.log(simpleTag(), "onPageFinished url = " + url);
            }

            setPbLineProgress(0);
            mCenterLoading.hideLoading();
            // After each finished page the meta script is injected, which works out the share
            // state again for that page.
            mWebView.loadUrl("javascript: " + getMetaJavascript());
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (isFinishing()) {
                return;
            }

            if (DebugUtil.isDebug()) {
                DebugUtil.log(simpleTag(), "onReceivedError errorCode = " + errorCode);
            }

            // Errors end the loading state the same way a finished page does, but inject no meta
            // script.
            setPbLineProgress(0);
            mCenterLoading.hideLoading();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.act_browser);

        registerLoginReceiver();
        // loadUrl needs mWebView to have been assigned by initWebView by this point.
        String url = getIntent().getStringExtra("url");
        loadUrl(url);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        mWebView.release();

        // Pending share parses are dropped so handleMessage does not run after destruction. The
        // receiver registered in onCreate is unregistered here.
        mShareHandler.removeMessages(MSG_WHAT_SHARE);
        unregisterReceiver(mLoginReceiver);
        CookieHelper.clear();
    }
}
