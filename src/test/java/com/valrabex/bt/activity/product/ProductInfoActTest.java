/*
 * Tests the product detail screen against the test server and provides the helpers logIn, open,
 * text and findByText, which the other product tests reuse. open starts ProductInfoAct from a
 * deep-link URI and treats a non-empty like label as the sign that the product has loaded.
 * Comments load separately, so tests that stop early still wait for the comment row. product reads
 * the server's live state, which lets tests confirm that likes and comments reached the server.
 * Comments are written in ProductCommentEditAct, and its RESULT_OK is handed back to the detail
 * screen so the screen reloads its comments.
 */
package com.valrabex.bt.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.setting.Login;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ProductInfoActTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts the server before use, and both open and product read from it.
        server = TestServer.start();
    }

    /** Saves the product area's test user as the signed-in one. */
    public static void logIn() {
        // Only the id and access token are set; the other User fields keep their defaults.
        User user = new User();
        user.setUser_id("40");
        user.setAccess_token("token-user-40");
        BtApp.getUserManager().saveUser(user);
    }

    /** Opens the product the way a link does (bantang://…/product/detail?id=) and waits for it. */
    public static ProductInfoAct open(String id) throws InterruptedException {
        Activity host = Robolectric.setupActivity(Activity.class);
        ProductInfoAct.startByUri(host, "bantang://com.valrabex.BanTang/product/detail?id=" + id);
        ProductInfoAct activity = Robolectric.buildActivity(ProductInfoAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // tv_like gets text only once the product data is shown, so polling it marks the end of
        // loading.
        TestServer.waitFor(() -> text(activity, ViewIds.tv_like).length() > 0);
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view under root showing the text. */
    static View findByText(View root, String text) {
        // Depth-first search: the root is checked first, then each child in order, so the first
        // match in layout order wins. Returns null when no TextView shows exactly that text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The loop condition also guards the cast, so a leaf view skips the loop.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findByText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Linear search of the live products array by id, returning null if the id is absent. Because
     * it reads current state, it sees changes made by the app's requests.
     */
    private JSONObject product(String id) {
        for (Object product : server.getState().getJSONArray("products")) {
            if (id.equals(((JSONObject) product).getString("id"))) {
                return (JSONObject) product;
            }
        }
        return null;
    }

    @Test
    public void showsTheProductAndItsComments() throws Exception {
        ProductInfoAct activity = open("400");
        assertEquals("陶瓷马克杯", text(activity, ViewIds.tv_title));
        assertEquals("¥59.00", text(activity, ViewIds.tv_price));
        // Product 400 starts with 3 likes and one comment on the server.
        assertEquals("喜欢 3", text(activity, ViewIds.tv_like));
        LinearLayout comments = (LinearLayout) activity.findViewById(ViewIds.ll_comments);
        // Comments arrive after the product, so their row is waited for on its own.
        TestServer.waitFor(() -> comments.getChildCount() == 1);
        assertEquals("好货买家：颜色很好看", ((TextView) comments.getChildAt(0)).getText().toString());
    }

    @Test
    public void likeWhileLoggedOutAsksForLogin() throws Exception {
        ProductInfoAct activity = open("400");
        // While logged out, the click only starts Login. The label keeps 3 and the server records
        // no call to users/likes/add.
        activity.findViewById(ViewIds.tv_like).performClick();
        assertEquals(Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("喜欢 3", text(activity, ViewIds.tv_like));
        assertEquals(0, server.hits("users/likes/add"));
        // Waiting for the comment row lets its request finish inside this test.
        TestServer.waitFor(() -> ((LinearLayout) activity.findViewById(ViewIds.ll_comments)).getChildCount() == 1);
    }

    @Test
    public void likeShowsAtOnceAndReachesTheServerThenUnlikeTakesItBack() throws Exception {
        logIn();
        ProductInfoAct activity = open("400");
        // The label changes to 4 before the server answers, and the server's count is then polled
        // until it also reads 4. A second click reverts the label to 3 at once, the server count
        // follows, and like/delete is hit exactly once.
        activity.findViewById(ViewIds.tv_like).performClick();
        assertEquals("已喜欢 4", text(activity, ViewIds.tv_like));
        TestServer.waitFor(() -> "4".equals(product("400").getString("likes")));

        activity.findViewById(ViewIds.tv_like).performClick();
        assertEquals("喜欢 3", text(activity, ViewIds.tv_like));
        TestServer.waitFor(() -> "3".equals(product("400").getString("likes")));
        assertEquals(1, server.hits("like/delete"));
        TestServer.waitFor(() -> ((LinearLayout) activity.findViewById(ViewIds.ll_comments)).getChildCount() == 1);
    }

    @Test
    public void commentIsSentAndTheListReloads() throws Exception {
        logIn();
        ProductInfoAct activity = open("400");
        // The editor is built from the same intent the detail screen started for a result, so that
        // its result can be fed back below.
        activity.findViewById(ViewIds.tv_comment).performClick();
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        ProductCommentEditAct editor = Robolectric.buildActivity(ProductCommentEditAct.class, next).setup().get();
        View send = findByText(editor.getWindow().getDecorView(), "发送");

        send.performClick();
        // An empty send is refused locally with a toast.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(ViewIds.et_content)).setText("杯子很稳");
        send.performClick();
        // The editor finishes only after the send succeeds, and it sets RESULT_OK.
        TestServer.waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Handing RESULT_OK to the detail screen makes it reload, and the new comment appears at
        // index 0 above the existing one, giving 2 rows.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
        LinearLayout comments = (LinearLayout) activity.findViewById(ViewIds.ll_comments);
        TestServer.waitFor(() -> comments.getChildCount() == 2);
        assertEquals("好货买家：杯子很稳", ((TextView) comments.getChildAt(0)).getText().toString());
    }

    @Test
    public void commentFailureIsShownAndTheEditorStays() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // The editor is opened directly with no user saved. The send ends with the login toast,
        // which is polled for, and the editor stays open.
        ProductCommentEditAct.start(host, "400", 1);
        ProductCommentEditAct editor = Robolectric.buildActivity(ProductCommentEditAct.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) editor.findViewById(ViewIds.et_content)).setText("未登录的评论");
        findByText(editor.getWindow().getDecorView(), "发送").performClick();
        TestServer.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!editor.isFinishing());
    }
}
