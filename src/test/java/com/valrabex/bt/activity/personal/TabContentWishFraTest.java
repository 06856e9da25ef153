/*
 * Tests the wish folder list for an owner and for a visitor. open saves the viewer as logged in,
 * attaches the fragment for the owner's folders, unwraps the list's adapter and waits for the
 * folders. Tests delete, create or open folders through rows, menu dialogs and the editor. They
 * check the adapter and the server's folders and likes. The After hook waits for loads so no
 * request runs on past a test.
 */
package com.valrabex.bt.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.MainAct;
import com.valrabex.bt.activity.setting.LoginTest;
import com.valrabex.bt.adapter.interest.FolderAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** Wish folders: the list, deleting a folder with or without its products, creating one, and what a visitor sees. */
@RunWith(RobolectricTestRunner.class)
public class TabContentWishFraTest {

    private ApiServer server;
    private MainAct host;
    private FolderAdapter adapter;

    /**
     * The viewer is the logged-in user and the owner is whose folders load; they differ only in
     * the visitor test.
     */
    private void open(String viewer, String owner) throws Exception {
        server = TestServer.start();
        BtApp.getUserManager().saveUser(LoginTest.savedUser(viewer, "token-user-" + viewer));
        host = Robolectric.setupActivity(MainAct.class);
        TabContentWishFra fra = TabContentWishFra.newInstance(host, 0, owner);
        host.getSupportFragmentManager().beginTransaction().add(ViewIds.fragment_container, fra).commitNow();
        // The list wraps the folder adapter in a HeaderViewListAdapter, so it is unwrapped to
        // reach the folder data.
        adapter = (FolderAdapter) ((HeaderViewListAdapter) fra.getXListView().getAdapter()).getWrappedAdapter();
        TestServer.waitFor(() -> !adapter.getData().isEmpty());
    }

    @After
    public void waitForLoads() throws Exception {
        TestServer.waitForLoads(host);
    }

    private View row(int position) {
        return adapter.getView(position, null, new LinearLayout(host));
    }

    /**
     * Clicks the first item in the latest dialog's menu whose text equals the label exactly; fails
     * the test if none does. ProductLikesActTest uses it too.
     */
    static void chooseMenuItem(String label) {
        Dialog menu = ShadowDialog.getLatestDialog();
        ViewGroup items = (ViewGroup) menu.findViewById(ViewIds.menuList);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (label.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    private JSONObject box(String id) {
        for (Object box : server.getState().getJSONArray("folders")) {
            if (id.equals(((JSONObject) box).getString("box_id"))) {
                return (JSONObject) box;
            }
        }
        return null;
    }

    /**
     * Counts likes in the box across all users.
     */
    private long likesIn(String boxId) {
        return server.getState().getJSONArray("likes").stream().filter(l -> boxId.equals(((JSONObject) l).getString("box_id"))).count();
    }

    @Test
    public void deletingAFolderWithItsProducts() throws Exception {
        open("1", "1");
        // For the owner, getCount is one more than the three folders, because the last row (row 3)
        // creates a folder. A visitor gets 3.
        assertEquals(4, adapter.getCount());
        // Row 1 is folder 901 with three products.
        assertEquals("3件单品", ((TextView) row(1).findViewById(ViewIds.folderCount)).getText().toString());
        row(1).findViewById(ViewIds.folderDelete).performClick();
        chooseMenuItem("删除心愿单和单品");
        TestServer.waitFor(() -> adapter.getData().size() == 2);
        assertNull(box("901"));
        // Its three products are deleted with it, while box 900 keeps its one like.
        assertEquals(0, likesIn("901"));
        assertEquals(1, likesIn("900"));
    }

    @Test
    public void deletingAFolderMovesItsProductsToTheDefaultOne() throws Exception {
        open("1", "1");
        row(1).findViewById(ViewIds.folderDelete).performClick();
        chooseMenuItem("将单品移动至我的喜欢");
        TestServer.waitFor(() -> adapter.getData().size() == 2);
        assertNull(box("901"));
        // The three products move into box 900, which then holds 4.
        assertEquals(4, likesIn("900"));
    }

    @Test
    public void creatingAFolderAddsItToTheList() throws Exception {
        open("1", "1");
        row(3).findViewById(ViewIds.createFolderLayout).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        WishEditAct edit = Robolectric.buildActivity(WishEditAct.class, intent).setup().get();
        TextView save = edit.editView.getRightButton();
        // Save stays disabled until a title is entered.
        assertFalse(save.isEnabled());
        ((EditText) edit.findViewById(ViewIds.wishTitleEdit)).setText("书桌");
        save.performClick();
        TestServer.waitFor(edit::isFinishing);
        // The server gives the new folder id "911", owned by user "1"; the list then grows to four
        // folders.
        assertEquals("书桌", box("911").getString("title"));
        assertEquals("1", box("911").getString("user_id"));
        TestServer.waitFor(() -> adapter.getData().size() == 4);
    }

    @Test
    public void aVisitorSeesNoEditControls() throws Exception {
        open("2", "1");
        assertEquals(3, adapter.getCount());
        // A visitor sees no delete control on a folder row.
        assertEquals(View.GONE, row(1).findViewById(ViewIds.folderDelete).getVisibility());
        row(1).findViewById(ViewIds.folderItemLayout).performClick();
        ProductLikesAct likes = Robolectric.buildActivity(ProductLikesAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The visitor's product page has no manage button at all.
        assertNull(likes.findViewById(ViewIds.likeManage));
        TestServer.waitForLoads(likes);
    }
}
