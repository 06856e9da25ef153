// Stand-in for the Baichuan SDK's trade result: the order ids paid and not paid.
package com.alibaba.sdk.android.trade.model;

import java.util.List;

public class TradeResult {

    public List<Long> paySuccessOrders;
    public List<Long> payFailedOrders;
}
