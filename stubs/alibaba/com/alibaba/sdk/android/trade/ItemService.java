// Stand-in for the Baichuan SDK's item service: shows an item page (a trade).
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.util.Map;

public interface ItemService {

    void showPage(Activity activity, TradeProcessCallback callback, TaeWebViewUiSettings settings, String itemIdOrUrl);

    void showTaokeItemDetailByItemId(Activity activity, TradeProcessCallback callback, TaeWebViewUiSettings settings,
            long itemId, int itemType, Map<String, String> exParams, TaokeParams taokeParams);
}
