/*
 * Builds the request that reports a payment's outcome to "trade/order/submit": submitTradeResult
 * starts from create, adds each argument as a named parameter and returns the request without
 * sending it, leaving that to the caller.
 */
package com.valrabex.bt.api;

import com.androidex.http.request.HttpRequest;

/**
 * 交易服务接口类
 */
public class TradeApi extends BaseApi {

    /**
     * 提交交易结果
     *
     * @param payTime 支付时间（秒）
     * @param paySuccessOrders 支付成功的订单
     * @param payFailedOrders 支付失败的订单
     * @return HttpRequest
     */
    public static HttpRequest submitTradeResult(String token, String productId, String itemId, String platform, String payTime,
                                                String paySuccessOrders, String extend, String payFailedOrders) {
        HttpRequest request = create("trade/order/submit");
        // Every argument is added under its own name, token under oauth_token; none is checked
        // here.
        request.addParam("oauth_token", token);
        request.addParam("product_id", productId);
        request.addParam("item_id", itemId);
        request.addParam("platform", platform);
        request.addParam("pay_time", payTime);
        request.addParam("pay_success_orders", paySuccessOrders);
        request.addParam("extend", extend);
        request.addParam("pay_failed_orders", payFailedOrders);

        return request;
    }
}
