package com.valrabex.bt.trade;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.alibaba.sdk.android.webview.UiSettings;
import com.androidex.http.task.HttpTask;
import com.androidex.util.DebugUtil;
import com.androidex.util.NumberUtil;
import com.androidex.util.TextUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.product.ProductBuyActivity;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.api.TradeApi;
import com.valrabex.bt.bean.launcher.WebOrder;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.dialog.ProgressDialog;
import com.valrabex.lib.stat.Analytics;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * 阿里百川电商SDK集成.
 */
public class AliBaichuanOpener implements AppConstants {

    /** 跳转到商品详情 */
    public static void openUri(Activity activity, String productUrl) {
        if (TextUtil.isEmpty((CharSequence) productUrl)) {
            return;
        }
        try {
            Uri uri = Uri.parse(productUrl);
            String productId = TextUtil.filterNull(uri.getQueryParameter("product_id"));
            String tradeId = TextUtil.filterNull(uri.getQueryParameter("trade_id"));
            String platform = TextUtil.filterNull(uri.getQueryParameter("platform"));
            String title = TextUtil.filterNull(uri.getQueryParameter("title"));
            String product_url = TextUtil.filterNull(uri.getQueryParameter("product_url"));
            openProductInfo(activity, tradeId, productId, platform, product_url, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 阿里百川SDK的item service */
    public static void showItemPage(Activity activity, String itemId, String productTitle) {
        try {
            TaeWebViewUiSettings settings = new TaeWebViewUiSettings();
            settings.title = productTitle;
            ItemService itemService = AlibabaSDK.getService(ItemService.class);
            itemService.showPage(activity, null, settings, itemId);
        } catch (Throwable e) {
            if (DebugUtil.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /** 阿里百川：展示商品详情的交易service */
    private static void showTradeItemDetail(Activity activity, String itemId, String productId, String productTitle) {
        if (DebugUtil.isDebug()) {
            DebugUtil.log("AliBaiChuanUtil", "aliShowProductInfo Trade service item id = " + itemId + ", productId = " + productId);
        }
        final UiSettings uiSettings = new UiSettings();
        uiSettings.title = TextUtil.filterNull(productTitle);
        TaokeParams taokeParams = new TaokeParams();
        taokeParams.pid = "YOUR_TAOKE_PID";

        Map<String, String> exParams = new HashMap<>();
        // 设置打开页Type，H5 or Native
        exParams.put("itemDetailViewType", "taobaoH5");
        ItemDetailPage itemDetailPage = new ItemDetailPage(itemId, exParams);
        AlibabaSDK.getService(TradeService.class).show(itemDetailPage, taokeParams, activity, uiSettings, new AliTradeCallback(activity, itemId, productId));
    }

    /** 阿里百川:展示商品详情 */
    public static void openProductInfo(Activity activity, String itemId, String productId, String platform, String productUrl, String productTitle) {
        if (DebugUtil.isDebug()) {
            String d = new StringBuilder().append("aliShowProductInfo itemId=")
                    .append(itemId).append(", productId=").append(productId)
                    .append(", platform=").append(platform)
                    .append(", title=").append(productTitle)
                    .append(", productUrl=").append(productUrl).toString();
            DebugUtil.log("AliBaiChuanUtil", d);
        }

        try {
            if (AppConfig.isLoginEnabled() && BtApp.getAliSdkManager().isInitSuccess() && !TextUtil.isEmpty((CharSequence) itemId)
                    && ("1".equals(platform) || "2".equals(platform))) {
                String channel = BtApp.getChannelName();
                if ("oppo".equals(channel) || "wandoujia".equals(channel)
                        || "ppzhushuo".equals(channel) || "meizu".equals(channel)) {
                    showTradeItemDetail(activity, itemId, productId, productTitle);
                } else {
                    showTaokeItemDetail(activity, itemId, productId, productTitle);
                }
            } else {
                ProductBuyActivity.start(activity, productUrl, productTitle);
            }
        } catch (Throwable e) {
            ProductBuyActivity.start(activity, productUrl, productTitle);
            Analytics.reportError(activity, e);

            if (DebugUtil.isDebug()) {
                e.printStackTrace();
            }
        } finally {
            syncTradeStatus(productId);
        }
    }

    /** 阿里百川:展示商品详情 */
    private static void showTaokeItemDetail(Activity activity, String itemId, String productId, String productTitle) {
        if (DebugUtil.isDebug()) {
            DebugUtil.log("AliBaiChuanUtil", "aliShowProductInfo item service item id = " + itemId + ", productId = " + productId);
        }
        long numItemId = NumberUtil.parseLong(itemId, 0L);
        final TaeWebViewUiSettings webViewUiSettings = new TaeWebViewUiSettings();
        webViewUiSettings.title = TextUtil.filterNull(productTitle);

        // 设置阿里返利的Pid
        TaokeParams taokeParams = new TaokeParams();
        taokeParams.pid = "YOUR_TAOKE_PID";
        taokeParams.unionId = "null";

        Map<String, String> exParams = new HashMap<>();
        ItemService itemService = AlibabaSDK.getService(ItemService.class);
        itemService.showTaokeItemDetailByItemId(activity, new TaokeTradeCallback(activity, itemId, productId), webViewUiSettings, numItemId, 1, exParams, taokeParams);
    }

    /** 检查商品交易的同步状态,需要时触发同步请求 */
    private static void syncTradeStatus(String productId) {
        if (!TextUtil.isEmpty((CharSequence) productId)) {
            User user = BtApp.getUserManager().getUser();
            String accessToken = user.getAccess_token();
            // 检查商品交易的同步状态
            int status = BtApp.getTradeSyncDao().getSyncStatus(accessToken, productId);
            if (3 == status) {
                // 后台触发同步请求
                HttpTask networkTask = new HttpTask();
                networkTask.setRequest(ProductApi.getProductInfo(accessToken, productId, String.valueOf(PLATFORM_TYPE), "1"));
                networkTask.start();
            }
        }
    }

    /** 提交订单信息 */
    static void reportTradeResult(TradeResult tradeResult, String itemId, String productId) {
        User user = BtApp.getUserManager().getUser();
        String paySuccessOrders = (tradeResult == null || tradeResult.paySuccessOrders == null) ? "" : tradeResult.paySuccessOrders.toString();
        String payFailedOrders = (tradeResult == null || tradeResult.payFailedOrders == null) ? "" : tradeResult.payFailedOrders.toString();
        HttpTask networkTask = new HttpTask(TradeApi.submitTradeResult(user.getAccess_token(), productId, itemId, "1", String.valueOf(System.currentTimeMillis() / 1000), paySuccessOrders, "", payFailedOrders));
        networkTask.setListener(new OrderSubmitCallback(String.class));
        networkTask.start();
        TradeOrderCache.addOrder(new WebOrder("taobao", "bantang://com.valrabex.BanTang/mall/product/detail?product_id="
                + Uri.encode(productId) + "&trade_id=" + Uri.encode(itemId) + "&platform=1"));
    }

    /** 支付成功后显示提示框,2秒后关闭 */
    static void showWaitDialog(Activity activity, int drawableId) {
        ProgressDialog dialog = new ProgressDialog(activity, drawableId);
        dialog.setCancelable(false);
        dialog.show();
        new Handler().postDelayed(new DismissDialogRunnable(dialog), 2000);
    }
}
