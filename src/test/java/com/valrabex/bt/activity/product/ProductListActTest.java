/*
 * Tests ProductListAct opened from a link that names product ids and a title, and provides list
 * helpers shared with the other product tests. waitForProducts polls until the ListView has rows,
 * then unwraps the HeaderViewListAdapter around the product adapter. The product adapter holds one
 * product per data item but shows two per row, so ids reads its data and cell maps a product index
 * to a row and a side. The collect button is tested in three states: logged out, logged in with no
 * active network, and logged in online.
 */
package com.valrabex.bt.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.androidex.adapter.AdapterBase;
import com.valrabex.bt.CommonIds;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.fragment.product.ProductListFra;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ProductListActTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    /** The list fragment's product adapter, once it holds products. */
    @SuppressWarnings("unchecked")
    static AdapterBase<Product> waitForProducts(ListView list) throws InterruptedException {
        // A ListView with header or footer views wraps its adapter, so the cast below needs the
        // wrapper's inner adapter.
        TestServer.waitFor(() -> list.getAdapter() != null && !list.getAdapter().isEmpty());
        return (AdapterBase<Product>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static List<String> ids(AdapterBase<Product> adapter) {
        // Ids are returned in adapter order, which is the order the screen shows them.
        return adapter.getData().stream().map(Product::getId).collect(Collectors.toList());
    }

    /** The product cell at the index: two to a row. */
    static View cell(ListView list, AdapterBase<Product> adapter, int index) {
        // Each row pairs two products. For example, index 3 is row 1, right cell, and index 2 is
        // row 1, left cell.
        View row = adapter.getView(index / 2, null, list);
        return row.findViewById(index % 2 == 0 ? ViewIds.cell_left : ViewIds.cell_right);
    }

    private ProductListAct openList() throws InterruptedException {
        Activity host = Robolectric.setupActivity(Activity.class);
        // The ids are deliberately out of numeric order, and the list keeps the link's order.
        ProductListAct.startByUri(host, "bantang://com.valrabex.BanTang/product/list?ids=403,400,402&title=精选");
        return Robolectric.buildActivity(ProductListAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    static ListView listOf(FragmentActivity activity) {
        return ((ProductListFra) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container)).getXListView();
    }

    @Test
    public void listShowsTheLinkedProductsAndATapOpensOne() throws Exception {
        ProductListAct activity = openList();
        ListView list = listOf(activity);
        AdapterBase<Product> adapter = waitForProducts(list);
        assertEquals(List.of("403", "400", "402"), ids(adapter));
        // Three products fill two rows, so the fourth cell (index 3) exists but is INVISIBLE.
        assertEquals(2, adapter.getCount());
        assertEquals(View.INVISIBLE, cell(list, adapter, 3).getVisibility());

        // Cell 1 is product 400. The detail intent carries its id and the trace id the server
        // gives it.
        cell(list, adapter, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductInfoAct.class.getName(), next.getComponent().getClassName());
        assertEquals("400", next.getStringExtra("id"));
        assertEquals("t400", next.getStringExtra("trace_id"));
    }

    @Test
    public void collectAsksForLoginIsRefusedOfflineAndLikesOnceLoggedIn() throws Exception {
        ProductListAct activity = openList();
        ListView list = listOf(activity);
        AdapterBase<Product> adapter = waitForProducts(list);
        // Cell 2 is product 402. While logged out, the collect click only starts Login.
        cell(list, adapter, 2).findViewById(ViewIds.iv_collect).performClick();
        assertEquals(Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ProductInfoActTest.logIn();
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Clearing the active network makes the device look offline. The click is refused with the
        // network toast and the product stays unliked. The saved NetworkInfo is restored
        // afterward.
        shadowOf(network).setActiveNetworkInfo(null);
        cell(list, adapter, 2).findViewById(ViewIds.iv_collect).performClick();
        assertEquals(activity.getString(CommonIds.network_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(adapter.getItem(2).islike());

        shadowOf(network).setActiveNetworkInfo(online);
        // Once online, the like is applied to the item at once (islike true, likes "1"), and the
        // server's likes list is then polled for an entry for 402.
        cell(list, adapter, 2).findViewById(ViewIds.iv_collect).performClick();
        assertTrue(adapter.getItem(2).islike());
        assertEquals("1", adapter.getItem(2).getLikes());
        TestServer.waitFor(() -> server.getState().getJSONArray("likes").stream()
                .anyMatch(like -> "402".equals(((JSONObject) like).getString("object_id"))));
    }
}
