package com.valrabex.bt.trade;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 商品交易同步状态: per user and product, 0 when none was kept; 3 asks for a sync request.
 */
public class TradeSyncDao {

    private final SharedPreferences prefs;

    public TradeSyncDao(Context context) {
        prefs = context.getSharedPreferences("bt_trade_sync", Context.MODE_PRIVATE);
    }

    public int getSyncStatus(String accessToken, String productId) {
        return prefs.getInt(accessToken + "_" + productId, 0);
    }
}
