/*
 * Robolectric tests of the actions in the rows of the tag post list (PostTagListAct), run against
 * the local TestServer. setUp starts the server, logs out and builds a bare host activity.
 * openList then launches the list by its app link from that host, takes the started screen and
 * blocks until the adapter holds the expected number of posts, so every test acts on loaded rows.
 * Tests click views inside a row through click, then check two sides: the server's stored JSON
 * state through has, and the row's PostInfo through post. Tests that act as a user call
 * PostTestUtil.login before opening the list.
 */
package com.valrabex.bt.fragment.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.PostTestUtil;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.post.PostCommentAct;
import com.valrabex.bt.activity.community.post.PostCommentListAct;
import com.valrabex.bt.activity.community.post.PostLikeUserAct;
import com.valrabex.bt.activity.community.post.PostTagListAct;
import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.activity.product.ProductBuyActivity;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.config.ApiConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The post actions, on the tag list of the server's tag 700 (posts 700 by 71 and 701 by 72). */
@RunWith(RobolectricTestRunner.class)
public class PostListDetailFraTest {

    /**
     * The running test server; its getState() holds the JSON arrays (likes, follows, comments,
     * posts, shares) that has searches and that a test may also edit directly.
     */
    private ApiServer server;
    private Activity host;
    /**
     * The list screen opened by openList, null until then; the intents started by row actions are
     * read from its shadow.
     */
    private Activity screen;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Every test starts logged out: the logged-out tests depend on this, and the others log in
        // afterwards.
        BtApp.getUserManager().clearUser();
        host = Robolectric.setupActivity(Activity.class);
    }

    /**
     * posts is the exact row count to wait for, 2 for tag 700 and 1 for tag 701, so no click can
     * land on a row that is not there yet.
     */
    private void openList(String launcherUrl, int posts) throws Exception {
        PostTagListAct.startByUri(host, launcherUrl);
        screen = PostTestUtil.startedBy(host);
        list = PostTestUtil.listOf((PostTagListAct) screen);
        TestServer.waitFor(() -> PostTestUtil.adapter(list).getCount() == posts);
    }

    private void openTag700() throws Exception {
        openList("bantang://com.valrabex.BanTang/post/list/tag?id=700&title=书桌", 2);
    }

    /**
     * Reads the adapter's current item on each call, so the conditions given to TestServer.waitFor
     * see the changes the screen makes to the PostInfo after each server answer.
     */
    private PostInfo post(int position) {
        return (PostInfo) PostTestUtil.adapter(list).getItem(position);
    }

    /**
     * Clicks the child view viewId of the row at position; a row without that view throws
     * NullPointerException.
     */
    private void click(int position, int viewId) {
        PostTestUtil.row(list, position).findViewById(viewId).performClick();
    }

    /**
     * pairs alternate key and value. The result is true when at least one item of the server array
     * name has all the given keys with equal string values, read through getString. A missing key
     * gives null and so no match. With no pairs every item matches, so the result only says
     * whether the array has items, and an odd number of pairs throws
     * ArrayIndexOutOfBoundsException. Example: has("likes", "user_id", "70", "object_id", "700")
     * matches a like stored with any type_id.
     */
    private boolean has(String name, String... pairs) {
        for (Object item : server.getState().getJSONArray(name)) {
            boolean all = true;
            for (int i = 0; i < pairs.length; i += 2) {
                all &= pairs[i + 1].equals(((JSONObject) item).getString(pairs[i]));
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls check successive
     * launches, which the loop in the logged-out test relies on.
     */
    private void assertStarted(Activity from, Class<?> type) {
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likeAndUnlikeChangeTheServerAndTheRow() throws Exception {
        PostTestUtil.login();
        openTag700();
        // The logged-in user is 70 in the server data: the like is stored with user_id 70, and the
        // count goes from 1 to 2 and back to 1.
        click(0, ViewIds.iv_like);
        // The row flips only after the server answers, hence the wait before checking the server
        // state and the count.
        TestServer.waitFor(() -> post(0).isLike());
        assertTrue(has("likes", "user_id", "70", "type_id", "4", "object_id", "700"));
        assertEquals(2, post(0).getLikesNum());

        click(0, ViewIds.iv_like);
        TestServer.waitFor(() -> !post(0).isLike());
        // No type_id is given here, so no like of post 700 by user 70 of any type may remain.
        assertFalse(has("likes", "user_id", "70", "object_id", "700"));
        assertEquals(1, post(0).getLikesNum());
    }

    @Test
    public void followTogglesTheAuthorOnTheServerAndEveryRowOfTheAuthor() throws Exception {
        PostTestUtil.login();
        openTag700();
        // The data starts with user 70 following 72, the author of post 1, so the first click
        // unfollows; the second click, on post 0 by 71, follows.
        assertTrue(post(1).isFollow());
        click(1, ViewIds.tv_follow);
        TestServer.waitFor(() -> !post(1).isFollow());
        assertFalse(has("follows", "user_id", "70", "friend_id", "72"));

        click(0, ViewIds.tv_follow);
        TestServer.waitFor(() -> post(0).isFollow());
        assertTrue(has("follows", "user_id", "70", "friend_id", "71"));
    }

    @Test
    public void commentIsSentAndShowsInTheList() throws Exception {
        PostTestUtil.login();
        openTag700();
        click(0, ViewIds.iv_comment);
        PostCommentAct editor = PostTestUtil.startedBy(screen);
        ((EditText) editor.findViewById(ViewIds.et_comment)).setText("好看的台灯");
        PostTestUtil.clickText(editor.getWindow().getDecorView(), "发送");
        // The editor finishing ends the send, so the server and the row are checked only after it.
        TestServer.waitFor(editor::isFinishing);

        assertTrue(has("comments", "type_id", "4", "object_id", "700", "user_id", "70", "conent", "好看的台灯"));
        // The post had 2 comments; the new one is counted and listed first among the row's
        // comments.
        assertEquals(3, post(0).getCommentsNum());
        assertEquals("好看的台灯", post(0).getComments().get(0).getConent());
    }

    @Test
    public void emptyCommentIsRefusedAndTheEditorStays() throws Exception {
        PostTestUtil.login();
        openTag700();
        // This test uses tv_comment where the other uses iv_comment; both open the editor.
        click(0, ViewIds.tv_comment);
        PostCommentAct editor = PostTestUtil.startedBy(screen);
        PostTestUtil.clickText(editor.getWindow().getDecorView(), "发送");
        // Nothing was typed, so sending only shows a toast: the editor stays open and the comment
        // count stays at 2.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals(2, post(0).getCommentsNum());
    }

    @Test
    public void commentListDeletesOwnCommentsOnly() throws Exception {
        PostTestUtil.login();
        openTag700();
        // Tapping the post body opens the comment list of post 700, which holds the 2 comments
        // counted in the row.
        click(0, ViewIds.ll_post_content);
        PostCommentListAct comments = PostTestUtil.startedBy(screen);
        ListView commentList = PostTestUtil.listOf(comments);
        TestServer.waitFor(() -> PostTestUtil.adapter(commentList).getCount() == 2);
        // Row 1 is by another user, so tapping it must bring up no dialog; row 0 is user 70's own
        // comment 7001 and offers 删除 (delete).
        PostTestUtil.row(commentList, 1).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        PostTestUtil.row(commentList, 0).performClick();
        PostTestUtil.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        TestServer.waitFor(() -> PostTestUtil.adapter(commentList).getCount() == 1);
        assertFalse(has("comments", "id", "7001"));
        // The deletion also reaches the row in the tag list behind, whose count drops from 2 to 1.
        assertEquals(1, post(0).getCommentsNum());
    }

    @Test
    public void likersAreFollowedAndOpenTheirPages() throws Exception {
        PostTestUtil.login();
        // The data already has user 70 following 72; clearing the server's follows first lets the
        // follow below add a new entry.
        server.getState().getJSONArray("follows").clear();
        openTag700();
        click(0, ViewIds.ll_like_users);
        PostLikeUserAct likers = PostTestUtil.startedBy(screen);
        ListView users = PostTestUtil.listOf(likers);
        // Post 700 has one liker, user 72.
        TestServer.waitFor(() -> PostTestUtil.adapter(users).getCount() == 1);
        PostTestUtil.row(users, 0).findViewById(ViewIds.tv_follow).performClick();
        TestServer.waitFor(() -> has("follows", "user_id", "70", "friend_id", "72"));
        TestServer.waitFor(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        // The follow button must not also open the liker's page; only the row tap below does,
        // passing the user's id and nickname as extras.
        assertNull(shadowOf(likers).getNextStartedActivity());
        PostTestUtil.row(users, 0).performClick();
        Intent next = shadowOf(likers).getNextStartedActivity();
        assertEquals(OtherPersonalAct.class.getName(), next.getComponent().getClassName());
        assertEquals("72", next.getStringExtra("userId"));
        assertEquals("木木", next.getStringExtra("nickname"));
    }

    @Test
    public void shareIsToldToTheServerWithTheDefaultTitleWhenLoggedOut() throws Exception {
        // No login here: sharing works for logged-out users and still reports the share to the
        // server.
        openTag700();
        click(0, ViewIds.iv_share);
        ListView channels = (ListView) ShadowDialog.getLatestDialog().findViewById(ViewIds.shareChannelList);
        // Row 0 is built straight from the adapter, not taken from the list's children, and then
        // its first channel button is clicked.
        channels.getAdapter().getView(0, null, channels).findViewById(ViewIds.tvShareFirst).performClick();

        // The started intent carries the send intent in its EXTRA_INTENT extra, as a chooser
        // intent does, and the subject is read from that inner intent.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("来自BT的分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The server call may come after the send intent, so it is waited for.
        TestServer.waitFor(() -> has("shares", "type_id", "4", "object_id", "700", "trace_id", "t700"));
    }

    @Test
    public void ownPostIsDeletedFromTheServerAndTheList() throws Exception {
        PostTestUtil.login();
        // postListChanged is static and can carry over from other tests, so it is cleared here to
        // prove that this deletion is what sets it.
        ApiConfig.postListChanged = false;
        // Tag 701 holds one post, 702, which belongs to user 70.
        openList("bantang://com.valrabex.BanTang/post/list/tag?id=701&title=早餐", 1);
        click(0, ViewIds.iv_more);
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // An own post's menu offers delete and no report.
        assertNull(PostTestUtil.find(menu, "举报"));
        PostTestUtil.clickText(menu, "删除");
        TestServer.waitFor(() -> PostTestUtil.adapter(list).getCount() == 0);

        assertFalse(has("posts", "id", "702"));
        assertTrue(ApiConfig.postListChanged);
        // The first broadcast sent through the application is the deletion notice, which carries
        // the deleted PostInfo under "datas".
        Intent deleted = shadowOf(screen.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.valrabex.bt.post.del", deleted.getAction());
        assertEquals("702", ((PostInfo) deleted.getSerializableExtra("datas")).getId());
    }

    @Test
    public void othersPostOffersReportInsteadOfDelete() throws Exception {
        PostTestUtil.login();
        openTag700();
        click(0, ViewIds.iv_more);
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Post 700 is by 71, so the menu offers report only, which opens ReportAct with the post
        // id and type 4.
        assertNull(PostTestUtil.find(menu, "删除"));
        PostTestUtil.clickText(menu, "举报");
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReportAct.class.getName(), report.getComponent().getClassName());
        assertEquals("700", report.getStringExtra("objectId"));
        assertEquals(4, report.getIntExtra("type", 0));
    }

    @Test
    public void loggedOutActionsAskForLoginAndChangeNothing() throws Exception {
        openTag700();
        // Each of these must start Login; assertStarted consumes each intent, so every click is
        // checked on its own.
        for (int id : new int[]{ViewIds.iv_like, ViewIds.iv_comment, ViewIds.iv_more}) {
            click(0, id);
            assertStarted(screen, Login.class);
        }
        // iv_more must not open its menu dialog when logged out.
        assertNull(ShadowDialog.getLatestDialog());

        // Follow differs: it shows a toast instead of starting Login.
        click(0, ViewIds.tv_follow);
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // No like request reached the server, and the row shows neither a like nor a follow.
        assertEquals(0, server.hits("users/likes/add"));
        assertFalse(post(0).isLike() || post(0).isFollow());
    }

    @Test
    public void tagProductAndAuthorOpenTheirScreens() throws Exception {
        // Still logged out: opening the tag, the product and the author's page need no login.
        openTag700();
        // One row view serves all three clicks; the intent of each click is consumed before the
        // next click.
        View row = PostTestUtil.row(list, 0);
        ((LinearLayout) row.findViewById(ViewIds.ll_tags)).getChildAt(0).performClick();
        Intent tag = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostTagListAct.class.getName(), tag.getComponent().getClassName());
        assertEquals("书桌", tag.getStringExtra("title"));

        ((LinearLayout) row.findViewById(ViewIds.ll_products)).getChildAt(0).performClick();
        Intent buy = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductBuyActivity.class.getName(), buy.getComponent().getClassName());
        // The buy page address is built on the test server's base URL.
        assertEquals(server.getBaseUrl() + "web/item/700", buy.getStringExtra("url"));

        row.findViewById(ViewIds.iv_author_avatar).performClick();
        assertEquals("71", shadowOf(screen).getNextStartedActivity().getStringExtra("userId"));
    }
}
