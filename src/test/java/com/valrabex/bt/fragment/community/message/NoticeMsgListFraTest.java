/*
 * Tests the notice list fragment and activity against notices served for saved test users. The
 * showTab helper mounts the fragment directly on a bare activity. Other tests go through
 * NoticeMsgListAct and check unread counts through UnreadMsgManager's listener. Row taps and
 * clickable spans are checked by the activity each one starts next, read from the host's
 * started-activity queue.
 */
package com.valrabex.bt.fragment.community.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.PostTestUtil;
import com.valrabex.bt.R;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.message.NoticeMsgListAct;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.setting.LoginTest;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.community.message.UnreadNoticeMsgResult;
import com.valrabex.bt.bean.community.message.UnreadPagMsgResult;
import com.valrabex.bt.message.unread.UnreadMsgListener;
import com.valrabex.bt.message.unread.UnreadMsgManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeMsgListFraTest {

    private ApiServer server;
    private FragmentActivity host;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", "token-user-1"));
        host = Robolectric.setupActivity(FragmentActivity.class);
    }

    /** Shows the list as the message centre's pager does, once it holds that many notices. */
    private void showTab(int count, String... types) throws Exception {
        // The types array picks which notice types the list requests.
        NoticeMsgListFra fra = NoticeMsgListFra.newInstance(host, true, types, 50);
        // commitNow attaches the fragment synchronously, so its list view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fra).commitNow();
        list = fra.getXListView();
        // Waiting on an exact count means every requested type has arrived, not just the first
        // page of results.
        TestServer.waitFor(() -> PostTestUtil.adapter(list).getCount() == count);
    }

    private void clickSpan(View row, int textId) {
        TextView text = (TextView) row.findViewById(textId);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
    }

    private void assertOpened(Class<?> screen, String key, String value) {
        // Reads activities started from the host, which the mounted fragment starts through.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    @Test
    public void eachTapReachesItsTarget() throws Exception {
        // The five types give five rows, in the order checked below: link, user, reply, post,
        // product.
        showTab(5, "1", "2", "3", "4", "6");
        clickSpan(PostTestUtil.row(list, 0), ViewIds.tv_notice_link);
        assertOpened(BrowserActivity.class, "url", server.getBaseUrl() + "web/notice/806");
        PostTestUtil.row(list, 1).performClick();
        assertOpened(OtherPersonalAct.class, "userId", "801");
        View reply = PostTestUtil.row(list, 2);
        // A reply row has three targets: the avatar opens the sender by id, the span in its text
        // opens a user by nickname, and the row opens the topic.
        reply.findViewById(ViewIds.aiv_avatar).performClick();
        assertOpened(OtherPersonalAct.class, "userId", "800");
        clickSpan(reply, ViewIds.tv_notice_content);
        assertOpened(OtherPersonalAct.class, "nickname", "手帐君");
        reply.performClick();
        assertOpened(TopicDetailAct.class, "topic_id", "500");
        PostTestUtil.row(list, 3).performClick();
        assertOpened(PostDetailAct.class, "id", "800");
        PostTestUtil.row(list, 4).performClick();
        assertOpened(ProductInfoAct.class, "id", "400");
    }

    @Test
    public void oneTypeOpensItsGroupAndTheShownNoticesAreRead() throws Exception {
        int[] unread = new int[1];
        // Only the notice count is recorded; the other unread callback is ignored.
        UnreadMsgListener listener = new UnreadMsgListener() {
            @Override
            public void onUnreadNoticeMsg(UnreadNoticeMsgResult result) {
                unread[0] = result.getTotalUnreadMsgCount();
            }

            @Override
            public void onUnreadPagMsg(UnreadPagMsgResult result) {
            }
        };
        UnreadMsgManager.getInstance().registerListener(listener);
        UnreadMsgManager.getInstance().refreshUnread();
        // User 1 starts with 11 unread notices.
        TestServer.waitFor(() -> unread[0] == 11);

        NoticeMsgListAct.startByUri(host, "bantang://com.valrabex.BanTang/notice/list?id=3");
        list = PostTestUtil.listOf(PostTestUtil.startedBy(host));
        // Opening the group with id=3 shows its four notices.
        TestServer.waitFor(() -> PostTestUtil.adapter(list).getCount() == 4);
        UnreadMsgManager.getInstance().refreshUnread();
        // Showing them marks them read, so the total drops from 11 to 7.
        TestServer.waitFor(() -> unread[0] == 7);
        // Unregistering stops the shared manager from calling this test's listener afterwards.
        UnreadMsgManager.getInstance().unregisterListener(listener);
    }

    @Test
    public void noNoticesShowTheEmptyTip() throws Exception {
        // User 2 has no notices, so the list stays empty.
        BtApp.getUserManager().saveUser(LoginTest.savedUser("2", "token-user-2"));
        NoticeMsgListAct.start(host, "6");
        FragmentActivity screen = PostTestUtil.startedBy(host);
        // The empty view may be added only after loading, so it is waited for before the tip is
        // checked.
        TestServer.waitFor(() -> screen.findViewById(R.id.emptyView) != null);
        assertTrue(PostTestUtil.find(screen.getWindow().getDecorView(), screen.getString(R.string.notice_empty_tip)).isShown());
    }
}
