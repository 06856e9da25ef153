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
    public void onTaskResult(Object t) {
        onSubmitted((String) t);
    }

    @Override
    public void onTaskFailed(int cacheCode, String msg) {
        // 暂不处理
    }
}
