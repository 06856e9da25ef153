/*
 * Opens another user's page (id 1000) from a deep-link URI and checks the follow button and
 * counts, first as logged-in user "1" and then logged out. openUser1000 waits for the nickname and
 * for all loads, so each test starts on a fully loaded page.
 */
package com.valrabex.bt.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.PostTestUtil;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.setting.LoginTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OtherPersonalActTest {

    private ApiServer server;
    private Activity host;

    @Before
    public void open() throws Exception {
        server = TestServer.start();
        // A plain Activity is the launching host; the opened page is read back from the host's
        // shadow.
        host = Robolectric.setupActivity(Activity.class);
    }

    private OtherPersonalAct openUser1000() throws Exception {
        // The id query parameter in the URI selects user 1000.
        OtherPersonalAct.startByUri(host, "bantang://com.valrabex.BanTang/users/detail?id=1000");
        OtherPersonalAct page = PostTestUtil.startedBy(host);
        TestServer.waitFor(() -> "小满".equals(text(page, ViewIds.nickname)));
        TestServer.waitForLoads(page);
        return page;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndUnfollowsThem() throws Exception {
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", "token-user-1"));
        OtherPersonalAct page = openUser1000();
        assertEquals("今天也要好好吃饭", text(page, ViewIds.userSign));
        // User "1" and user 1000 follow each other, so the fans count starts at 1. Tapping "互相关注"
        // unfollows: the count drops to 0, the button reads "关注", and the server has no follow of
        // 1000 left.
        assertEquals("1", text(page, ViewIds.fansCountText));
        PostTestUtil.clickText(page.getTitleBar(), "互相关注");
        TestServer.waitFor(() -> "0".equals(text(page, ViewIds.fansCountText)));
        assertNotNull(PostTestUtil.find(page.getTitleBar(), "关注"));
        assertFalse(server.getState().getJSONArray("follows").toJSONString().contains("\"friend_id\":\"1000\""));

        page.findViewById(ViewIds.fansButton).performClick();
        // The fans button passes the viewed user's id, "1000", not the viewer's.
        assertEquals("1000", shadowOf(page).getNextStartedActivity().getStringExtra("userId"));
    }

    @Test
    public void aLoggedOutUserIsAskedToLogInToFollow() throws Exception {
        // With no saved user, tapping "关注" opens the Login screen instead of sending a follow.
        BtApp.getUserManager().clearUser();
        OtherPersonalAct page = openUser1000();
        PostTestUtil.clickText(page.getTitleBar(), "关注");
        assertEquals(Login.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
