/*
 * Exercises BrowserActivity by playing the web engine's part by hand, because the shadow WebView
 * renders nothing. A page is first opened through an intent extra. Then load fetches the real HTML
 * from the test server and feeds the page-started, title, page-finished and meta callbacks in that
 * order. It also returns the page's meta tags through the activity's "metaHandler" JavaScript
 * interface. The tests then check title, sharing, back navigation and login reload against what
 * the activity sets up.
 */
package com.valrabex.bt.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.setting.LoginTest;
import com.valrabex.bt.config.ApiConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    private ApiServer server;
    private BrowserActivity browser;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // A saved login is needed for the oauth_token cookie and the greeting checked later.
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", "token-user-1"));
    }

    public static String fetch(String url) throws Exception {
        // try-with-resources closes the stream; the body is read whole and decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the browser as a link does; the page loads. */
    String open(String url) throws Exception {
        browser = Robolectric.buildActivity(BrowserActivity.class, new Intent().putExtra("url", url)).setup().get();
        web = (WebView) browser.findViewById(ViewIds.web_view);
        // Confirms the activity loaded the extra's URL before the callbacks are simulated.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        return load(url);
    }

    /** What the web engine does with a page: loads it, gives its title and runs the meta script. */
    String load(String url) throws Exception {
        ShadowWebView engine = shadowOf(web);
        // Pushing a history entry per load lets the back test find one page to go back to after
        // two loads.
        engine.pushEntryToHistory(url);
        engine.getWebViewClient().onPageStarted(web, url, null);
        String html = fetch(url);
        // (?s) lets .* cross lines, and the lazy group takes the text of the last <title> in the
        // page.
        engine.getWebChromeClient().onReceivedTitle(web, html.replaceAll("(?s).*<title>(.*?)</title>.*", "$1"));
        engine.getWebViewClient().onPageFinished(web, url);
        // The activity answers page-finished by loading a javascript: URL that calls
        // metaHandler.callbackResult, so the meta reply below only makes sense after it.
        assertTrue(engine.getLastLoadedUrl().contains("metaHandler.callbackResult"));
        JSONArray metas = new JSONArray();
        // The second branch matches any other meta tag, leaving both groups null.
        Matcher m = Pattern.compile("<meta (?:name=\"(.*?)\" content=\"(.*?)\"|[^>]*)>").matcher(html);
        while (m.find()) {
            // An ordered JSONObject keeps name before content; WriteMapNullValue keeps the null
            // pairs from other meta tags as explicit nulls in the JSON.
            metas.add(new JSONObject(true).fluentPut("name", m.group(1)).fluentPut("content", m.group(2)));
        }
        Object handler = engine.getJavascriptInterface("metaHandler");
        Method callback = handler.getClass().getMethod("callbackResult", String.class);
        // The interface object is reached by reflection, and setAccessible lets a non-public
        // class's method be invoked.
        callback.setAccessible(true);
        callback.invoke(handler, JSON.toJSONString(metas, SerializerFeature.WriteMapNullValue));
        // Draining the main looper runs any UI work the callback posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return html;
    }

    /** Taps the share icon and the dialog's first channel; returns what goes to the share sheet. */
    private Intent shareFirstChannel() {
        assertEquals(View.VISIBLE, browser.mIvShare.getVisibility());
        browser.mIvShare.performClick();
        ListView channels = (ListView) ShadowDialog.getLatestDialog().findViewById(ViewIds.shareChannelList);
        channels.getAdapter().getView(0, null, channels).findViewById(ViewIds.tvShareFirst).performClick();
        // Choosing a channel first tells the page which channel was used, through a javascript:
        // URL.
        assertEquals("javascript: onShared('weixin');", shadowOf(web).getLastLoadedUrl());
        // The share sheet is a chooser, so the real send intent is its EXTRA_INTENT.
        return shadowOf(browser).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void pageOpensSharesItsOwnInfoAndGoesBackThroughHistory() throws Exception {
        open(server.getBaseUrl() + "web/topic/1300");
        assertTrue(CookieManager.getInstance().getCookie(ApiConfig.API_HOST).contains("oauth_token=token-user-1"));
        assertEquals("小户型收纳", browser.mTvTitle.getText().toString());
        assertEquals(View.GONE, browser.mCenterLoading.getVisibility());
        assertEquals("小户型收纳", shareFirstChannel().getStringExtra(Intent.EXTRA_SUBJECT));

        // A page opened from this one shares its own info, and cancelling tells the page.
        load(server.getBaseUrl() + "web/product/400");
        Intent send = shareFirstChannel();
        assertEquals("陶瓷马克杯", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the page's description, a space, then the page URL.
        assertEquals("手绘釉色，容量350ml " + server.getBaseUrl() + "web/product/400", send.getStringExtra(Intent.EXTRA_TEXT));
        browser.mIvShare.performClick();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the dialog calls onShared with an empty channel.
        assertEquals("javascript: onShared('');", shadowOf(web).getLastLoadedUrl());

        browser.onBackPressed();
        // The first back goes back in web history because there are two entries; the second back
        // has none left and finishes the activity.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void activityPageGreetsTheUserSharesThroughTheSchemeAndReloadsOnLogin() throws Exception {
        String html = open(server.getBaseUrl() + "web/activity/13?random=token-user-1&user_id=1&type=2");
        assertTrue(html.contains("半糖小姐，欢迎参加"));
        // Pulls the href of the anchor whose text starts with 分享给朋友.
        String shareLink = html.replaceAll("(?s).*<a href=\"([^\"]*)\">分享给朋友.*", "$1");
        // Returning true means the activity handles this link itself and shows the share dialog.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, shareLink));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A broadcast with this login action makes the open page reload exactly once.
        browser.sendBroadcast(new Intent("com.valrabex.bt.login"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }
}
