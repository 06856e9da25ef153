/*
 * Tests ProductWishDialogAct, the chooser that moves a liked product into one of the user's
 * folders or unlikes it. For each test the class registers itself with ProductManager as a
 * ProductListener and appends cart and change events, in order, to events; assertions then read
 * what the dialog posted. Favorite events are not recorded. open builds a product marked liked
 * with one like and a current folder of box 0, starts the dialog, and waits until two folders are
 * listed. like checks the server's state afterward.
 */
package com.valrabex.bt.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.manager.product.ProductCartEvent;
import com.valrabex.bt.manager.product.ProductChangeEvent;
import com.valrabex.bt.manager.product.ProductFavoriteEvent;
import com.valrabex.bt.manager.product.ProductListener;
import com.valrabex.bt.manager.product.ProductManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ProductWishDialogActTest implements ProductListener {

    private final List<Object> events = new ArrayList<>();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        ProductInfoActTest.logIn();
        // The user is saved before any dialog opens, and the listener is registered before any
        // event can be posted.
        ProductManager.getInstance().registerListener(this);
    }

    @After
    public void tearDown() {
        // Unregistering stops later events from reaching this instance and its events list.
        ProductManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onProductFavoriteEvent(ProductFavoriteEvent event) {
    }

    @Override
    public void onProductCartEvent(ProductCartEvent event) {
        events.add(event);
    }

    @Override
    public void onProductChangeEvent(ProductChangeEvent event) {
        events.add(event);
    }

    /** The chooser for a liked product, as a topic opens it, once its folders are listed. */
    private ProductWishDialogAct open(String productId) throws InterruptedException {
        // The product is marked liked only locally. Whether the server holds a like for it decides
        // the outcome of a move: 401 has one and 403 does not.
        Product product = new Product();
        product.setId(productId);
        product.setIslike(true);
        product.setLikes("1");
        Folder current = new Folder();
        current.setBox_id("0");
        Activity host = Robolectric.setupActivity(Activity.class);
        ProductWishDialogAct.start(host, "2", current, product);
        ProductWishDialogAct activity = Robolectric.buildActivity(ProductWishDialogAct.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        LinearLayout folders = (LinearLayout) activity.findViewById(ViewIds.ll_folders);
        TestServer.waitFor(() -> folders.getChildCount() == 2);
        // Row 0 is the current folder, shown with a check mark; row 1 is the other folder.
        assertEquals("我的喜欢 ✓", ((TextView) folders.getChildAt(0)).getText().toString());
        return activity;
    }

    /**
     * Returns the first server like whose object_id is the product, or null once there is none.
     */
    private JSONObject like(String productId) {
        return (JSONObject) server.getState().getJSONArray("likes").stream()
                .filter(like -> productId.equals(((JSONObject) like).getString("object_id"))).findFirst().orElse(null);
    }

    @Test
    public void movesTheProductIntoTheChosenFolder() throws Exception {
        // Choosing row 1 moves the like to box 400 on the server and posts a successful cart event
        // naming that folder.
        ProductWishDialogAct activity = open("401");
        ((LinearLayout) activity.findViewById(ViewIds.ll_folders)).getChildAt(1).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertEquals("400", like("401").getString("box_id"));
        ProductCartEvent event = (ProductCartEvent) events.get(0);
        assertFalse(event.isFailed());
        assertEquals("客厅好物", event.getFolder().getTitle());
    }

    @Test
    public void moveOfAProductNotLikedFails() throws Exception {
        // 403 has no like on the server, so the move ends with a failed cart event, yet the dialog
        // still closes.
        ProductWishDialogAct activity = open("403");
        ((LinearLayout) activity.findViewById(ViewIds.ll_folders)).getChildAt(1).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertTrue(((ProductCartEvent) events.get(0)).isFailed());
    }

    @Test
    public void unlikeTakesTheProductOut() throws Exception {
        ProductWishDialogAct activity = open("401");
        // Unliking finishes the dialog at once and posts a change event with likes dropping from 1
        // to 0. The server's removal of the like is polled for afterward.
        activity.findViewById(ViewIds.tv_unlike).performClick();
        assertTrue(activity.isFinishing());
        ProductChangeEvent event = (ProductChangeEvent) events.get(0);
        assertEquals("401", event.getId());
        assertFalse(event.islike());
        assertEquals("0", event.getLikes());
        TestServer.waitFor(() -> like("401") == null);
    }
}
