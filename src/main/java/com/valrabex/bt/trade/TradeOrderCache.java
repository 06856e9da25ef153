package com.valrabex.bt.trade;

import com.valrabex.bt.bean.launcher.WebOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单缓存: the orders paid in this run, newest first, each a link that opens its product again.
 */
public class TradeOrderCache {

    private static final List<WebOrder> orders = new ArrayList<>();

    public static List<WebOrder> getOrders() {
        return orders;
    }

    static void addOrder(WebOrder order) {
        orders.add(0, order);
    }
}
