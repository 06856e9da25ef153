/*
 * Checks that an order added to TradeOrderCache appears as the list's only row and that tapping it
 * opens BrowserActivity with that order's URL in the "url" extra. The order is added before the
 * activity is set up because the adapter count is checked right after setup.
 */
package com.valrabex.bt.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.launcher.WebOrder;
import com.valrabex.bt.trade.TradeOrderCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order list shows the cached orders; a tap opens the order's page. */
@RunWith(RobolectricTestRunner.class)
public class UserOrderListActTest {

    @Test
    public void opensAnOrderPage() {
        WebOrder order = new WebOrder("jd", "http://127.0.0.1/web/order/1.html", "铸铁平底锅");
        TradeOrderCache.addOrder(order);
        UserOrderListAct act = Robolectric.setupActivity(UserOrderListAct.class);
        ListView list = (ListView) act.findViewById(ViewIds.orderListView);
        assertEquals(1, list.getAdapter().getCount());
        // A fresh row is built with a throwaway LinearLayout parent and clicked. The shadow then
        // returns the intent that the row's click listener started.
        list.getAdapter().getView(0, null, new LinearLayout(act)).performClick();
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(order.getUrl(), started.getStringExtra("url"));
    }
}
