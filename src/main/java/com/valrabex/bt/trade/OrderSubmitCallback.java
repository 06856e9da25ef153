/*
 * Listens to the order-submit request from reportTradeResult. The result is cast to String and
 * passed to onSubmitted, which does nothing, and failures are ignored.
 */
package com.valrabex.bt.trade;

import com.valrabex.lib.http.HttpTaskListener;

/**
 * 提交订单回调.
 */
final class OrderSubmitCallback extends HttpTaskListener {
    OrderSubmitCallback(Class<String> clazz) {
        super(clazz);
    }

    public void onSubmitted(String data) {
    }

    @Override
    public void onTaskResult(Object result) {
        onSubmitted((String) result);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        // 暂不处理
    }
}
