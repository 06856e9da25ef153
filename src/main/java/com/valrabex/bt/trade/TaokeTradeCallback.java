/*
 * Receives the Baichuan item-service (taoke) outcome for one item. A failure only logs an
 * analytics event with its code and message. A success logs an event, submits the order through
 * reportTradeResult, and 400 ms later lets TaokeFinishRunnable show the success dialog. Analytics
 * are skipped once the activity is finishing.
 */
package com.valrabex.bt.trade;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.valrabex.lib.stat.Analytics;

/**
 * 阿里百川item service交易回调.
 *
 */
final class TaokeTradeCallback implements TradeProcessCallback {
    final Activity activity;
    final String itemId;
    final String productId;

    TaokeTradeCallback(Activity activity, String itemId, String productId) {
        this.activity = activity;
        this.itemId = itemId;
        this.productId = productId;
    }


    // 失败回调
    @Override
    public void onFailure(int code, String msg) {
        if (!activity.isFinishing()) {
            Analytics.onEvent(activity, "BAICHUAN_TRADE_PROCESS_CALLBACK_FAILURE", "code = " + code + ", msg = " + msg);
        }
    }


    // 成功回调
    @Override
    public void onPaySuccess(TradeResult tradeResult) {
        if (!activity.isFinishing()) {
            Analytics.onEvent(activity, "BAICHUAN_TRADE_PROCESS_CALLBACK_SUCCESS");
        }
        // Reported even when the activity is finishing; only the analytics and the dialog depend
        // on the activity.
        AliBaichuanOpener.reportTradeResult(tradeResult, itemId, productId);
        new Handler().postDelayed(new TaokeFinishRunnable(this), 400);
    }
}
