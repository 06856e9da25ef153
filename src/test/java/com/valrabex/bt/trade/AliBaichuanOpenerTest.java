/*
 * Robolectric tests of the buy button on ProductInfoAct. A product with no trade item (402) opens
 * ProductBuyActivity on the server's web page, while 400 and 401 hand their trade item to
 * AlibabaSDK, whose answer is posted to the main looper. buy opens the product as the user logged
 * in by setUp, clicks buy and idles the main looper, so that posted answer has run before any
 * assertion. payNextTrade has to be called before buy, because the trade reads and clears it as it
 * starts.
 */
package com.valrabex.bt.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.AlibabaSDK;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.ProductBuyActivity;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.product.ProductInfoActTest;
import com.valrabex.bt.dialog.ProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import apiserver.ApiServer;

/** Buying from the product detail: through the trade SDK stand-in, or the web page. */
@RunWith(RobolectricTestRunner.class)
public class AliBaichuanOpenerTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        ProductInfoActTest.logIn();
    }

    private ProductInfoAct buy(String productId) throws Exception {
        ProductInfoAct activity = ProductInfoActTest.open(productId);
        activity.findViewById(ViewIds.tv_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void productWithoutTradeItemOpensTheWebBuyPage() throws Exception {
        ProductInfoAct activity = buy("402");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductBuyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "web/product/402", next.getStringExtra("url"));
        assertEquals("木质收纳盒", next.getStringExtra("title"));
    }

    @Test
    public void unpaidTradeReportsNothing() throws Exception {
        ProductInfoAct activity = buy("400");
        // The SDK receives the trade item id from the product data, not the product id.
        assertEquals("520400", AlibabaSDK.getLastItem());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.startsWith("BAICHUAN_TRADE_PROCESS_CALLBACK_FAILURE")));
        // Moving the paused looper's clock on by a second lets any delayed work run, which shows
        // that the unpaid answer sends no order and opens no dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, server.hits("trade/order/submit"));
        assertNull(ShadowDialog.getLatestDialog());
        // The screen still fills its comments section, with one entry, after the failed trade.
        TestServer.waitFor(() -> ((LinearLayout) activity.findViewById(ViewIds.ll_comments)).getChildCount() == 1);
    }

    @Test
    public void paidTradeIsReportedAndShown() throws Exception {
        AlibabaSDK.payNextTrade(9001L);
        ProductInfoAct activity = buy("401");
        assertEquals("520401", AlibabaSDK.getLastItem());
        TestServer.waitFor(() -> server.getState().getJSONArray("orders").size() == 1);
        JSONObject order = server.getState().getJSONArray("orders").getJSONObject(0);
        assertEquals("40", order.getString("user_id"));
        assertEquals("401", order.getString("product_id"));
        assertEquals("520401", order.getString("item_id"));
        // The paid order ids reach the server as a JSON array string.
        assertEquals("[9001]", order.getString("pay_success_orders"));

        // Half a second in, a ProgressDialog is up; 2 s later it is gone, and the order is cached
        // with an app link to the product detail that carries the trade item and platform 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals("bantang://com.valrabex.BanTang/mall/product/detail?product_id=401&trade_id=520401&platform=1",
                TradeOrderCache.getOrders().get(0).getUrl());
    }
}
