// Stand-in for the Alibaba Baichuan trade SDK's entry point: init and the trade services. No
// Taobao page can be shown here, so every trade answers unpaid, unless a test has called
// payNextTrade: then that one trade reports those orders as paid.
package com.alibaba.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.alibaba.sdk.android.webview.UiSettings;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class AlibabaSDK {

    /** The failure code of a trade left without paying. */
    public static final int CODE_UNPAID = 10005;

    private static final Trades TRADES = new Trades();
    private static List<Long> nextPaidOrders;
    private static String lastItem;

    private AlibabaSDK() {
    }

    public static void asyncInit(Context context, InitResultCallback callback) {
        callback.onSuccess();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        return type.isInstance(TRADES) ? (T) TRADES : null;
    }

    /** Test use only: the next trade is paid with these order ids. */
    public static void payNextTrade(Long... orderIds) {
        nextPaidOrders = Arrays.asList(orderIds);
    }

    /** The item (id or address) of the last trade shown, or null. */
    public static String getLastItem() {
        return lastItem;
    }

    private static void trade(String item, final TradeProcessCallback callback) {
        lastItem = item;
        final List<Long> paid = nextPaidOrders;
        nextPaidOrders = null;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid == null) {
                    callback.onFailure(CODE_UNPAID, "未支付");
                } else {
                    TradeResult result = new TradeResult();
                    result.paySuccessOrders = paid;
                    callback.onPaySuccess(result);
                }
            }
        });
    }

    private static class Trades implements ItemService, TradeService {

        @Override
        public void showPage(Activity activity, TradeProcessCallback callback, TaeWebViewUiSettings settings, String itemIdOrUrl) {
            trade(itemIdOrUrl, callback);
        }

        @Override
        public void showTaokeItemDetailByItemId(Activity activity, TradeProcessCallback callback, TaeWebViewUiSettings settings,
                long itemId, int itemType, Map<String, String> exParams, TaokeParams taokeParams) {
            trade(String.valueOf(itemId), callback);
        }

        @Override
        public void show(ItemDetailPage page, TaokeParams taokeParams, Activity activity, UiSettings settings,
                TradeProcessCallback callback) {
            trade(page.getItemId(), callback);
        }
    }
}
