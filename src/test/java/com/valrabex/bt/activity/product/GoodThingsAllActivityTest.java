/*
 * Tests the all-products screen, started through GoodThingsAllActivity.start from a bare host. Its
 * ViewPager fills from the test server with a first tab listing the whole catalog, followed by one
 * tab per category. pageProducts selects a page without animation, idles the main looper, fetches
 * that page's ProductListFra through the pager adapter, and reuses ProductListActTest's helpers to
 * wait for the list and read its product ids in order.
 */
package com.valrabex.bt.activity.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.fragment.product.ProductListFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class GoodThingsAllActivityTest {

    private static List<String> pageProducts(ViewPager pager, int page) throws InterruptedException {
        pager.setCurrentItem(page, false);
        // Idling lets the pager act on the page change before the page's fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ProductListFra fragment = (ProductListFra) pager.getAdapter().instantiateItem(pager, page);
        ListView list = fragment.getXListView();
        return ProductListActTest.ids(ProductListActTest.waitForProducts(list));
    }

    @Test
    public void tabsAreLatestThenTheCategoriesEachWithItsProducts() throws Exception {
        ApiServer server = TestServer.start();
        Activity host = Robolectric.setupActivity(Activity.class);
        GoodThingsAllActivity.start(host);
        GoodThingsAllActivity activity = Robolectric.buildActivity(GoodThingsAllActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(ViewIds.view_pager);
        // The tab count reaches 3 only after the categories have loaded from the server, so the
        // titles are read only after this wait.
        TestServer.waitFor(() -> pager.getAdapter().getCount() == 3);
        assertEquals("最新", pager.getAdapter().getPageTitle(0));
        assertEquals("美妆", pager.getAdapter().getPageTitle(2));

        // 最新 lists the whole catalog, which the areas' data files share.
        assertEquals(server.getState().getJSONArray("products").stream().map(p -> ((JSONObject) p).getString("id"))
                .collect(Collectors.toList()), pageProducts(pager, 0));
        // The page at index 2 lists exactly products 403 and 404, in that order.
        assertEquals(List.of("403", "404"), pageProducts(pager, 2));
        // Waiting out the activity's loads keeps any request from outliving the test.
        TestServer.waitForLoads(activity);
    }
}
