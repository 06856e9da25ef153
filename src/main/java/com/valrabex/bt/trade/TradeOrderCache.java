package com.valrabex.bt.trade;

import com.valrabex.bt.bean.launcher.WebOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders placed while the app runs, latest first (written by the products issue, 4, as trades
 * finish).
 */
public class TradeOrderCache {

    private static final List<WebOrder> orders = new ArrayList<WebOrder>();

    public static synchronized List<WebOrder> getOrders() {
        return new ArrayList<WebOrder>(orders);
    }

    public static synchronized void addOrder(WebOrder order) {
        orders.add(0, order);
    }
}
