/*
 * Tests ProductGetInfoActivity, which reads a product from a web page. load starts it for a result
 * from a bare host, types the URL into et_url, confirms, and checks that the WebView was told to
 * load that URL. Because the page's script is not run, pageAnswers calls the object registered
 * under "productInfo" with the JSON the script would pass, then idles the main looper so the
 * answer is handled. An answer that has a picture and a price finishes the screen with RESULT_OK
 * and a ProductJsInfo extra. An answer without them leaves the screen open with a toast.
 */
package com.valrabex.bt.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.ProductJsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer;

/** The page's own script is not run here: the test answers for it through the page bridge. */
@RunWith(RobolectricTestRunner.class)
public class ProductGetInfoActivityTest {

    private ProductGetInfoActivity activity;
    private WebView webView;

    private void load(String url) {
        Activity host = Robolectric.setupActivity(Activity.class);
        // 3 is the request code; the intent is taken from the host shadow's record of activities
        // started for a result.
        ProductGetInfoActivity.startForResult(host, 3);
        Intent start = shadowOf(host).getNextStartedActivityForResult().intent;
        activity = Robolectric.buildActivity(ProductGetInfoActivity.class, start).setup().get();
        webView = (WebView) activity.findViewById(ViewIds.web_view);
        ((EditText) activity.findViewById(ViewIds.et_url)).setText(url);
        ProductInfoActTest.findByText(activity.getWindow().getDecorView(), "确定").performClick();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * The registered interface object is the activity itself, so the cast reaches callbackResult
     * directly.
     */
    private void pageAnswers(String json) {
        ((ProductGetInfoActivity) shadowOf(webView).getJavascriptInterface("productInfo")).callbackResult(json);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void productReadFromThePageIsReturned() {
        load("https://detail.tmall.com/item.htm?id=7");
        // The answer carries pic, price and url but no platform field.
        pageAnswers("{\"status\":1,\"data\":{\"pic\":\"https://img.example/7.png\",\"price\":\"99.5\","
                + "\"url\":\"https://detail.tmall.com/item.htm?id=7\"}}");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ProductJsInfo info = (ProductJsInfo) shadowOf(activity).getResultIntent().getSerializableExtra("ProductJsInfo");
        assertEquals("https://img.example/7.png", info.getPic());
        // The price "99.5" comes back as "99.50", padded to two decimals. Platform type "2" is set
        // by the activity for this URL, since the answer has no such field.
        assertEquals("99.50", info.getPrice());
        assertEquals("2", info.getPlatformType());
    }

    @Test
    public void aProductPageOfTheServerGivesItsPictureAndPrice() throws Exception {
        ApiServer server = TestServer.start();
        // A product page served by the test server, for product 400.
        String url = server.getBaseUrl() + "web/product/400";
        load(url);
        // the page script's reading of the page's og:image and product:price:amount meta
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject data = new JSONObject();
        data.put("url", url);
        // Each pair maps an answer field to the meta property it is read from.
        for (String[] meta : new String[][] {{"pic", "og:image"}, {"price", "product:price:amount"}}) {
            Matcher content = Pattern.compile("<meta property=\"" + meta[1] + "\" content=\"([^\"]*)\"").matcher(page);
            data.put(meta[0], content.find() ? content.group(1) : null);
        }
        pageAnswers("{\"status\":1,\"data\":" + data + "}");
        ProductJsInfo info = (ProductJsInfo) shadowOf(activity).getResultIntent().getSerializableExtra("ProductJsInfo");
        // Picture and price match what the server renders for product 400, and the price is again
        // formatted to two decimals, as "59.00".
        assertEquals(server.getBaseUrl() + "img/4fc3f7/400x400.png", info.getPic());
        assertEquals("59.00", info.getPrice());
    }

    @Test
    public void pageWithoutProductKeepsTheScreen() {
        // The answer has only a url, with no pic or price, so the activity shows a toast and does
        // not finish.
        load("https://example.org/post");
        pageAnswers("{\"status\":1,\"data\":{\"url\":\"https://example.org/post\"}}");
        assertEquals("没有读到商品信息", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
