/*
 * Drives the product list of wish folder "901", owned by user "1", in ProductLikesAct. The Before
 * step launches it from the main activity, takes its single fragment's adapter, and waits for the
 * folder's three products. Tests check a product, then remove or move it, or edit the folder's
 * title. Each result is checked against the server's likes and folders and against the adapter.
 * The menus are chosen through TabContentWishFraTest.chooseMenuItem, which clicks in the latest
 * dialog.
 */
package com.valrabex.bt.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.setting.LoginTest;
import com.valrabex.bt.adapter.interest.PersonalLikeAdapter;
import com.valrabex.bt.bean.pesonal.Folder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;

/** A folder's products: edit mode, remove, move, and editing the folder. */
@RunWith(RobolectricTestRunner.class)
public class ProductLikesActTest {

    private ApiServer server;
    private ProductLikesAct act;
    private PersonalLikeAdapter adapter;

    @Before
    public void open() throws Exception {
        server = TestServer.start();
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", "token-user-1"));
        // The folder is built locally with only its id and title; start passes it with owner id
        // "1".
        Folder folder = new Folder();
        folder.setBox_id("901");
        folder.setTitle("厨房好物");
        ActivityController<com.valrabex.bt.activity.main.MainAct> host = Robolectric.buildActivity(com.valrabex.bt.activity.main.MainAct.class).setup();
        ProductLikesAct.start(host.get(), folder, "1");
        // The likes activity is built from the intent the main activity recorded when start was
        // called.
        act = Robolectric.buildActivity(ProductLikesAct.class, shadowOf(host.get()).getNextStartedActivity()).setup().get();
        // The fragment is added asynchronously, so the test waits until exactly one exists before
        // casting it.
        TestServer.waitFor(() -> act.getSupportFragmentManager().getFragments().size() == 1);
        ProductLikesAct.LikesFra fra = (ProductLikesAct.LikesFra) act.getSupportFragmentManager().getFragments().get(0);
        adapter = fra.adapter;
        TestServer.waitFor(() -> adapter.getData().size() == 3);
    }

    /**
     * Returns the box holding user "1"'s like of this product with type_id "2", or null once the
     * like is gone.
     */
    private String boxOf(String productId) {
        for (Object like : server.getState().getJSONArray("likes")) {
            JSONObject l = (JSONObject) like;
            if ("1".equals(l.getString("user_id")) && "2".equals(l.getString("type_id")) && productId.equals(l.getString("object_id"))) {
                return l.getString("box_id");
            }
        }
        return null;
    }

    /**
     * Switches to edit mode through "管理单品" and checks the first product. The row is built anew,
     * and its toggle shows only in edit mode.
     */
    private void checkFirst() {
        act.findViewById(ViewIds.likeManage).performClick();
        TabContentWishFraTest.chooseMenuItem("管理单品");
        View row = adapter.getView(0, null, new LinearLayout(act));
        ToggleButton toggle = (ToggleButton) row.findViewById(ViewIds.tb_like_left);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        toggle.performClick();
    }

    @Test
    public void removesTheCheckedProducts() throws Exception {
        checkFirst();
        act.findViewById(ViewIds.likeDelete).performClick();
        TestServer.waitFor(() -> adapter.getData().size() == 2);
        // Product 901's like is gone, 902 moves to the top, and the edit bar hides, so edit mode
        // ends after a remove.
        assertEquals(null, boxOf("901"));
        assertEquals("902", adapter.getData().get(0).getObject_id());
        assertEquals(View.GONE, act.findViewById(ViewIds.likeEditBar).getVisibility());
    }

    @Test
    public void movesTheCheckedProductsToAnotherFolder() throws Exception {
        checkFirst();
        act.findViewById(ViewIds.likeMove).performClick();
        // The move dialog lists folders loaded from the server, so the test waits for the target
        // to appear before choosing it.
        TestServer.waitFor(() -> hasMenuItem("旅行清单"));
        TabContentWishFraTest.chooseMenuItem("旅行清单");
        TestServer.waitFor(() -> adapter.getData().size() == 2);
        // Product 901 now sits in box "902", the folder chosen as "旅行清单".
        assertEquals("902", boxOf("901"));
    }

    @Test
    public void editsTheFolder() throws Exception {
        act.findViewById(ViewIds.likeManage).performClick();
        TabContentWishFraTest.chooseMenuItem("编辑心愿单");
        Intent editor = shadowOf(act).getNextStartedActivity();
        // The first editor is closed with back and finishes without saving anything.
        WishEditAct left = Robolectric.buildActivity(WishEditAct.class, editor).setup().get();
        left.findViewById(ViewIds.titleBack).performClick();
        assertTrue(left.isFinishing());
        // A second editor from the same intent must show the current title before it is changed
        // and saved with the right button.
        WishEditAct edit = Robolectric.buildActivity(WishEditAct.class, editor).setup().get();
        EditText title = (EditText) edit.findViewById(ViewIds.wishTitleEdit);
        assertEquals("厨房好物", title.getText().toString());
        title.setText("厨具");
        edit.editView.getRightButton().performClick();
        TestServer.waitFor(edit::isFinishing);
        JSONObject box = (JSONObject) server.getState().getJSONArray("folders").stream().filter(b -> "901".equals(((JSONObject) b).getString("box_id"))).findFirst().get();
        assertEquals("厨具", box.getString("title"));
        // The editor's result is sent back to the likes activity, which must then show the new
        // title in exactly one view.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(1, titles("厨具"));
    }

    /**
     * Checks whether the latest dialog has any view whose text contains the label.
     */
    private boolean hasMenuItem(String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * Counts views in the activity's window whose text contains the given string.
     */
    private int titles(String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        act.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }
}
