package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.util.ViewUtil;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.adapter.interest.UserOrderAdapter;
import com.valrabex.bt.bean.launcher.WebOrder;
import com.valrabex.bt.theme.ThemeApplier;
import com.valrabex.bt.trade.AliBaichuanOpener;
import com.valrabex.bt.trade.AppConfig;
import com.valrabex.bt.trade.FontHelper;
import com.valrabex.bt.trade.TradeOrderCache;

/**
 * Lists orders from TradeOrderCache. No network request is made here.
 */
public class UserOrderListAct extends BtActivity implements OnItemViewClickListener {

    private UserOrderAdapter orderAdapter;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, UserOrderListAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is created in code with id orderListView, which initContentView looks up again.
        setContentView(ViewUtil.createListView(this, ViewIds.orderListView));
    }

    @Override
    protected void initTitleView() {
        FontHelper.applyFont(addTitleMiddleTextViewWithBack("我的订单"));
    }

    @Override
    protected void initContentView() {
        ListView listView = (ListView) findViewById(ViewIds.orderListView);
        // Draws a 1px divider in the theme's listDivider color.
        listView.setDivider(new ColorDrawable(ThemeApplier.resolveThemeData(getTheme(), ColorIds.listDivider)));
        listView.setDividerHeight(1);
        // orderAdapter is created in initData. If this ran first, the list would get a null
        // adapter.
        listView.setAdapter(orderAdapter);
    }

    @Override
    protected void initData() {
        orderAdapter = new UserOrderAdapter();
        orderAdapter.setItems(TradeOrderCache.getOrders());
        orderAdapter.setListener(this);
    }

    @Override
    public void onItemClick(int position, View view) {
        WebOrder webOrder = orderAdapter.getItem(position);
        if (webOrder != null) {
            // Taobao orders go to AliBaichuanOpener only when login is enabled. Every other order
            // opens in the in-app browser.
            if ("taobao".equals(webOrder.getChannel()) && AppConfig.isLoginEnabled()) {
                AliBaichuanOpener.openUri(this, webOrder.getUrl());
            } else {
                BrowserActivity.startActivity(this, webOrder.getUrl(), "");
            }
        }
    }
}
