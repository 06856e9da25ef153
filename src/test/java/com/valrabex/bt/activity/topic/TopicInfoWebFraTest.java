/*
 * Drives the topic screens against a local test API server, checking what they show and the
 * screens they open. Each test starts the server, and most also start a bare host activity. The
 * open helper launches a topic through TopicDetailAct.open and waits for its page fragment to
 * appear and its comment request to clear. The rows, texts and menus checked afterwards come from
 * the server's stored state. Some tests change that state mid-test and then wait on the server or
 * the UI until the change shows up on the other side.
 */
package com.valrabex.bt.activity.topic;

import static com.valrabex.bt.activity.topic.TopicDetailActTest.child;
import static com.valrabex.bt.activity.topic.TopicDetailActTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.PostTestUtil;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.setting.LoginTest;
import com.valrabex.bt.activity.setting.ReportAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import apiserver.ApiServer;

/** Web-article topics opened by TopicDetailAct.open, their comments, and the topic lists. */
@RunWith(RobolectricTestRunner.class)
public class TopicInfoWebFraTest {

    /**
     * Holds the server state that the tests read and edit, such as the "comments" array.
     */
    private ApiServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // A plain activity serves only as the starting point whose next started activity is
        // inspected.
        host = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Returns only after the topic's fragments exist and commentRequest is null, so callers can
     * read the comment list straight away.
     */
    private TopicInfoWebTopFra open(String id) throws Exception {
        TopicDetailAct.open(host, id, "trace-6");
        TopicDetailAct activity = PostTestUtil.startedBy(host);
        // Both conditions are needed because the child fragment is looked up inside
        // currentFragment's child manager, which may not be populated yet.
        TestServer.waitFor(() -> activity.currentFragment != null && activity.currentFragment.getChildFragmentManager().getFragments() != null);
        TopicInfoWebTopFra page = child(activity.currentFragment, TopicInfoWebTopFra.class);
        // The page is returned only once commentRequest has been cleared, so the first comment
        // load has finished.
        TestServer.waitFor(() -> page.commentRequest == null);
        return page;
    }

    private static ListView comments(TopicInfoWebTopFra page) {
        return (ListView) page.findViewById(ViewIds.commentList);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the comment's row and chooses the menu item. */
    private static void menu(TopicInfoWebTopFra page, int position, String item) {
        PostTestUtil.row(comments(page), position).performClick();
        PostTestUtil.clickText(ShadowDialog.getLatestDialog().findViewById(ViewIds.menuList), item);
    }

    private boolean serverHasComment(String content) {
        // Matches on the server's own field name "conent", the same key the seeded JSON uses.
        return server.getState().getJSONArray("comments").stream().anyMatch(c -> content.equals(((JSONObject) c).getString("conent")));
    }

    @Test
    public void webTopicShowsItsArticleCommentsAndRelatedProducts() throws Exception {
        TopicInfoWebTopFra page = open("600");
        assertEquals("小阳台的四季", text(page.getView(), ViewIds.topicWebTitle));
        WebView article = (WebView) page.findViewById(ViewIds.topicWebArticle);
        // The article HTML is handed to the WebView as data with a base URL, not loaded from a
        // URL, so the shadow's last loadDataWithBaseURL is checked.
        assertEquals("<p>春天播种，夏天开花。</p>", shadowOf(article).getLastLoadDataWithBaseURL().data);
        ListView list = comments(page);
        assertEquals(2, PostTestUtil.adapter(list).getCount());
        // The newest comment comes first, and a reply is shown as "回复 @name：" followed by its
        // text.
        assertEquals("回复 @白露：谢谢喜欢", text(PostTestUtil.row(list, 0), ViewIds.tvContent));
        assertEquals("写得真好", text(PostTestUtil.row(list, 1), ViewIds.tvContent));

        // A pull reloads the comments in place of the old ones.
        server.getState().getJSONArray("comments").add(JSONObject.parseObject(
                "{id:'6002',type_id:'1',object_id:'600',user_id:'61',conent:'第三条',at_user_id:'',datestr:''}"));
        // SwipeRefreshLayout exposes no getter for its listener, so the private field is read to
        // fire a refresh without a swipe gesture.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(list.getParent())).onRefresh();
        // A count of 3 shows the list was replaced by a fresh load, not appended to.
        TestServer.waitFor(() -> PostTestUtil.adapter(list).getCount() == 3);

        // The list is scrolled to its last row and the looper drained so the list is laid out at
        // its end before the drag.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        int height = list.getHeight();
        // The drag runs from the bottom edge up to the top at x=10, in half-height steps, for
        // example 800, then 400, then 0 for a height of 800.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, height}, {MotionEvent.ACTION_MOVE, height / 2}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, touch[0], 10, touch[1], 0));
        }
        TopicInfoWebFra web = (TopicInfoWebFra) page.webFragment;
        // Pulling past the last comment moves the vertical pager from the article to page 1, the
        // related products.
        assertEquals(1, ((ViewPager) web.getView().findViewById(ViewIds.vertical_view_pager)).getCurrentItem());
        TopicInfoWebRelativeFra related = child(web, TopicInfoWebRelativeFra.class);
        View row = PostTestUtil.row(related.getXListView(), 0);
        assertEquals("小喷壶", text(row.findViewById(ViewIds.right_product), ViewIds.tv_title));
        row.findViewById(ViewIds.left_product).performClick();
        // Tapping the left product opens the product screen with id "600", read from the web
        // fragment's activity.
        Intent product = next(web.getActivity());
        assertEquals(ProductInfoAct.class.getName(), product.getComponent().getClassName());
        assertEquals("600", product.getStringExtra("id"));
        related.onPullRefresh();
        // A pull-refresh on the related page takes the pager back to page 0.
        assertEquals(0, ((ViewPager) web.getView().findViewById(ViewIds.vertical_view_pager)).getCurrentItem());
    }

    @Test
    public void topicWithoutCommentsOrProductsShowsOnlyTheArticle() throws Exception {
        TopicInfoWebTopFra page = open("601");
        assertEquals(0, PostTestUtil.adapter(comments(page)).getCount());
        View web = ((TopicInfoWebFra) page.webFragment).getView();
        // With no related products the pager holds only the article page, so it cannot move to a
        // second page.
        assertEquals(1, ((ViewPager) web.findViewById(ViewIds.vertical_view_pager)).getAdapter().getCount());
    }

    @Test
    public void commentMenuCopiesReportsRepliesAndDeletes() throws Exception {
        // The saved login lets the reply be posted and the comment menu be used as user 60.
        BtApp.getUserManager().saveUser(LoginTest.savedUser("60", "tok-60"));
        TopicInfoWebTopFra page = open("600");
        Activity activity = page.getActivity();

        menu(page, 1, "复制");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("写得真好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        menu(page, 1, "举报");
        Intent report = next(activity);
        assertEquals(ReportAct.class.getName(), report.getComponent().getClassName());

        menu(page, 1, "回复");
        TopicCommentEditAct edit = PostTestUtil.startedBy(activity);
        EditText input = (EditText) edit.findViewById(ViewIds.et_content);
        assertEquals("回复 @白露", input.getHint().toString());
        input.setText("  ");
        PostTestUtil.clickText(edit.getWindow().getDecorView(), "发送");
        // A blank, whitespace-only reply is rejected with a toast before any request, so the add
        // endpoint has zero hits.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.hits("comm/comments/add"));
        input.setText("同感");
        PostTestUtil.clickText(edit.getWindow().getDecorView(), "发送");
        // The edit screen finishes only after sending, so waiting on isFinishing orders the server
        // check after the post.
        TestServer.waitFor(edit::isFinishing);
        assertTrue(serverHasComment("同感"));
        ListView list = comments(page);
        // The new reply goes to the top of the page's list without a manual refresh.
        assertEquals(3, PostTestUtil.adapter(list).getCount());
        assertEquals("回复 @白露：同感", text(PostTestUtil.row(list, 0), ViewIds.tvContent));

        menu(page, 0, "删除");
        // The row is removed locally first; the server deletion is awaited separately afterwards.
        assertEquals(2, PostTestUtil.adapter(list).getCount());
        TestServer.waitFor(() -> !serverHasComment("同感"));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    private static ListView listOf(Activity activity) throws Exception {
        ListView list = PostTestUtil.listOf((FragmentActivity) activity);
        // Waits for the adapter to exist and be non-empty, since the list fills asynchronously.
        TestServer.waitFor(() -> PostTestUtil.adapter(list) != null && PostTestUtil.adapter(list).getCount() > 0);
        return list;
    }

    @Test
    public void topicListsShowTheirTopicsAndOpenThem() throws Exception {
        // Row 0 then opens topic 601, so rows follow the order of the ids in the URI, not
        // ascending id.
        TopicListForIdsAct.startByUri(host, "bantang://com.valrabex.BanTang/topic/list?ids=601,600&title=阳台");
        TopicListForIdsAct byIds = PostTestUtil.startedBy(host);
        ListView list = listOf(byIds);
        assertTrue(PostTestUtil.find(byIds.getWindow().getDecorView(), "阳台") != null);
        assertEquals(2, PostTestUtil.adapter(list).getCount());
        PostTestUtil.row(list, 0).performClick();
        assertEquals("601", next(byIds).getStringExtra("topic_id"));

        TopicArticleAllAct.start(host);
        TopicArticleAllAct all = PostTestUtil.startedBy(host);
        list = listOf(all);
        View first = PostTestUtil.row(list, 0);
        assertEquals("小阳台的四季", text(first, ViewIds.title_text_view));
        assertEquals("青禾", text(first, ViewIds.nickname_text_view));
        PostTestUtil.row(list, 1).performClick();
        assertEquals("601", next(all).getStringExtra("topic_id"));
    }
}
