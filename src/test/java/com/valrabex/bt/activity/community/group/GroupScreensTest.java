/*
 * Covers the group screens against the test server: the group square, and groups picked by id from
 * a link. It also covers a group's detail with joining and leaving, and the sign-in screen a
 * signed-out user gets on trying to join. Each test starts from a reset server, no signed-in user
 * and a bare host activity. It launches one screen through that host, then reads the list through
 * shown.
 */
package com.valrabex.bt.activity.community.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.PostTestUtil;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.setting.LoginTest;
import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.bean.community.post.PostInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

    /**
     * screen and list are set by shown, so a test may read them only after calling it.
     */
    private ApiServer server;
    private Activity host;
    private FragmentActivity screen;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Tests start signed out; the detail test signs in on its own.
        BtApp.getUserManager().clearUser();
        host = Robolectric.setupActivity(Activity.class);
    }

    /** The ids of the groups or posts on the screen the host started, once it shows that many. */
    private List<String> shown(int count) throws Exception {
        // Takes the intent the host has just fired, so the screen must be launched before this is
        // called.
        screen = PostTestUtil.startedBy(host);
        list = PostTestUtil.listOf(screen);
        TestServer.waitFor(() -> PostTestUtil.adapter(list).getCount() == count);
        List<String> ids = new ArrayList<>();
        for (Object item : PostTestUtil.adapter(list).getData()) {
            // A list holds either groups or posts; any other item type fails the cast to PostInfo.
            ids.add(item instanceof GroupInfo ? ((GroupInfo) item).getId() : ((PostInfo) item).getId());
        }
        return ids;
    }

    private int members(String userId, String groupId) {
        // Counts exact JSON records, so a duplicate join would count as 2, and the key order must
        // be user_id then group_id.
        return (int) server.getState().getJSONArray("group_members").stream().filter(m -> m.toString()
                .equals("{\"user_id\":\"" + userId + "\",\"group_id\":\"" + groupId + "\"}")).count();
    }

    @Test
    public void squareListsEveryGroupAndOpensTheTapped() throws Exception {
        GroupSquareAct.start(host);
        // The square shows every group, in the server's order.
        assertEquals(List.of("800", "801", "802"), shown(3));
        assertNotNull(PostTestUtil.find(screen.getWindow().getDecorView(), "小组广场"));
        // The tapped row's group id is passed to the next screen in the id extra.
        PostTestUtil.row(list, 1).performClick();
        assertEquals("801", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void groupsByIdsOpenFromTheirLinkUnderTheirTitle() throws Exception {
        GroupListForIdsAct.startByUri(host, "bantang://com.valrabex.BanTang/post/group/list?id=802,800&title=精选小组");
        // The link asks for 802 then 800, yet the list shows 800 first, so the order comes from
        // the reply and not from the link.
        assertEquals(List.of("800", "802"), shown(2));
        assertNotNull(PostTestUtil.find(screen.getWindow().getDecorView(), "精选小组"));
    }

    @Test
    public void detailShowsTheGroupAndItsPostsAndJoinsThenLeaves() throws Exception {
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", "token-user-1"));
        GroupDetailAct.start(host, "800");
        // The detail list holds the group's posts, 801 then 800; the group's name is also found
        // among the list's own views.
        assertEquals(List.of("801", "800"), shown(2));
        TextView join = (TextView) screen.findViewById(ViewIds.groupJoin);
        // The button shows the join label once the group's membership state has loaded.
        TestServer.waitFor(() -> "加入小组".equals(join.getText().toString()));
        assertNotNull(PostTestUtil.find(list, "手帐小组"));

        join.performClick();
        TestServer.waitFor(() -> "退出小组".equals(join.getText().toString()));
        // Joining leaves exactly one membership record on the server for user 1 and group 800.
        assertEquals(1, members("1", "800"));
        // The member count shown in the list updates with the join.
        assertNotNull(PostTestUtil.find(list, "记录生活的每一页 · 3 人加入"));
        join.performClick();
        TestServer.waitFor(() -> "加入小组".equals(join.getText().toString()));
        // Leaving removes the record, so the count returns to 0.
        assertEquals(0, members("1", "800"));
    }

    @Test
    public void joiningSignedOutOpensLogin() throws Exception {
        GroupDetailAct.startByUri(host, "bantang://com.valrabex.BanTang/post/group/detail?id=801");
        shown(1);
        TextView join = (TextView) screen.findViewById(ViewIds.groupJoin);
        // isShown needs the button and all its ancestors to be visible and attached, so this waits
        // until the group's header is displayed.
        TestServer.waitFor(() -> join.isShown());
        join.performClick();
        assertEquals(Login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The signed-out click went to Login without sending the join request to the server.
        assertEquals(0, server.hits("user/addCommunityGroup"));
    }
}
