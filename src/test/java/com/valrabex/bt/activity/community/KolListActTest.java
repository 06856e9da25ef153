/*
 * Checks the expert list screen end to end against the test server. Opened from its deep link with
 * a title parameter, it lists two authors and follows one through the server. Tapping a row opens
 * that author's user page.
 */
package com.valrabex.bt.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.PostTestUtil;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.setting.LoginTest;
import com.valrabex.bt.bean.community.Author;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class KolListActTest {

    @Test
    public void expertsOpenFromTheirLinkAndAreFollowed() throws Exception {
        ApiServer server = TestServer.start();
        // Signs in user 1, whose id the follow record checked below must carry.
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", "token-user-1"));
        Activity host = Robolectric.setupActivity(Activity.class);
        KolListAct.startByUri(host, "bantang://com.valrabex.BanTang/kol/list?title=达人推荐");
        FragmentActivity screen = PostTestUtil.startedBy(host);
        ListView list = PostTestUtil.listOf(screen);
        // The list fills asynchronously, so the test waits for both authors before reading them.
        TestServer.waitFor(() -> PostTestUtil.adapter(list).getCount() == 2);
        assertEquals("手帐君", ((Author) PostTestUtil.adapter(list).getItem(0)).getNickname());
        assertNotNull(PostTestUtil.find(screen.getWindow().getDecorView(), "达人推荐"));

        // Row 1 belongs to author 801; clicking its follow button runs the adapter's listener even
        // though the row is not attached to the list.
        PostTestUtil.row(list, 1).findViewById(ViewIds.tv_follow).performClick();
        // Matches the record's exact JSON text, so the field order user_id then friend_id matters.
        TestServer.waitFor(() -> server.getState().getJSONArray("follows").toString().contains("{\"user_id\":\"1\",\"friend_id\":\"801\"}"));
        TestServer.waitFor(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 is author 800, whose id must arrive in the userId extra of the screen the tap
        // starts.
        PostTestUtil.row(list, 0).performClick();
        assertEquals("800", shadowOf(screen).getNextStartedActivity().getStringExtra("userId"));
    }
}
