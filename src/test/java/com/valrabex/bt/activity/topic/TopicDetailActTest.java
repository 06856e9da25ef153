/*
 * Covers the topic screen for two layouts. Topic 500 renders as TopicInfoSingleProductFragment
 * with a two-column product list. Topics 501 and 503 render as a pager holding TopicItemPagerFra
 * and PostItemPagerFra, each with nested product and post lists, and 599 is unknown to the server.
 * open() waits until currentFragment has a view; cell() and child() then reach into lists and
 * nested fragments once they have loaded. login() saves user 50 directly and liked() reads that
 * user's likes from server state, so like tests wait on the server as well as on the UI.
 */
package com.valrabex.bt.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.AlibabaSDK;
import com.androidex.adapter.AdapterBase;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.CommonIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.PostTestUtil;
import com.valrabex.bt.R;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.activity.product.ProductCommentEditAct;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.product.ProductWishDialogAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.setting.LoginTest;
import com.valrabex.bt.activity.topic.detail.PostItemPagerFra;
import com.valrabex.bt.activity.topic.detail.PostListFra;
import com.valrabex.bt.activity.topic.detail.TopicItemPagerFra;
import com.valrabex.bt.activity.topic.detail.TopicListFra;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.dialog.ShareContentDialog;
import com.valrabex.bt.manager.product.ProductManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Topic detail opened the way the app opens it, TopicDetailAct.open, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActTest {

    private ApiServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        host = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Saves user 50 with token tok-50 without any request; the like tests rely on the server
     * accepting that token.
     */
    static void login() {
        BtApp.getUserManager().saveUser(LoginTest.savedUser("50", "tok-50"));
    }

    private TopicDetailAct open(String id) throws Exception {
        // trace-1 fills the third argument; the unknown-topic test uses the two-argument open
        // instead.
        TopicDetailAct.open(host, id, "trace-1");
        TopicDetailAct activity = PostTestUtil.startedBy(host);
        // A set fragment field is not enough, because cell() and child() search the fragment's
        // view.
        TestServer.waitFor(() -> activity.currentFragment != null && activity.currentFragment.getView() != null);
        return activity;
    }

    /** Whether the server keeps the user's like of the object. */
    private boolean liked(String typeId, String objectId) {
        // Matches user 50 plus type and object id; these tests use type 1 for topics (topic 500)
        // and type 2 for products (501, 502, 503).
        return server.getState().getJSONArray("likes").stream().map(o -> (JSONObject) o).anyMatch(like -> "50".equals(like.getString("user_id"))
                && typeId.equals(like.getString("type_id")) && objectId.equals(like.getString("object_id")));
    }

    static Intent next(Activity activity) {
        // Consumes the next started intent and returns null when none is pending, which the
        // offline test asserts.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The product cell of the single-product grid: position 0 is the left cell of the first row. */
    private static View cell(TopicInfoSingleProductFragment fragment, int position, int id) throws Exception {
        ListView list = (ListView) fragment.findViewById(ViewIds.list_view);
        // Child 2 is the first product row, so the list needs more than two children before it is
        // read.
        TestServer.waitFor(() -> list.getChildCount() > 2);
        // Position 0 picks the left cell and any other value the right one, so only the two
        // products of the first row can be reached.
        return list.getChildAt(2).findViewById(position == 0 ? ViewIds.vLeftProduct : ViewIds.vRightProduct).findViewById(id);
    }

    @Test
    public void singleProductTopicShowsItsProductsMarksItReadAndOpensThem() throws Exception {
        TopicDetailAct activity = open("500");
        TopicInfoSingleProductFragment fragment = (TopicInfoSingleProductFragment) activity.currentFragment;
        assertEquals("一个好用的台灯", ((TextView) fragment.findViewById(ViewIds.hJ)).getText().toString());
        assertEquals("199元", ((TextView) cell(fragment, 0, ViewIds.tvPrice)).getText().toString());
        assertEquals("1", ((TextView) cell(fragment, 0, ViewIds.tvLike)).getText().toString());
        // Opening the topic must record it in topic_read; the first row read back is 500, and
        // try-with-resources closes the cursor.
        try (Cursor read = BtApp.getTopicReadDao().getReadableDatabase().rawQuery("SELECT topic_id FROM topic_read", null)) {
            assertTrue(read.moveToFirst());
            assertEquals("500", read.getString(0));
        }

        // The left product's cart cell passes an item id to AlibabaSDK, read back with
        // getLastItem.
        cell(fragment, 0, ViewIds.flCart).performClick();
        assertEquals("9500", AlibabaSDK.getLastItem());
        cell(fragment, 1, ViewIds.flImage).performClick();
        Intent detail = next(activity);
        assertEquals(ProductInfoAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getStringExtra("id"));
        // With no user saved, liking the right product opens Login instead of sending a request.
        cell(fragment, 1, ViewIds.flLike).performClick();
        assertEquals(Login.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void productLikeGoesToTheServerAndBackOnUnlike() throws Exception {
        login();
        TopicInfoSingleProductFragment fragment = (TopicInfoSingleProductFragment) open("500").currentFragment;
        TextView like = (TextView) cell(fragment, 1, ViewIds.tvLike);
        cell(fragment, 1, ViewIds.flLike).performClick();
        // The selected state changes at once on click; the server record is awaited separately.
        assertTrue(like.isSelected());
        assertEquals("1", like.getText().toString());
        TestServer.waitFor(() -> liked("2", "501"));
        // The collect tip counts products liked from this list, one after this like.
        assertEquals("1件商品已收入「我的喜欢」", ((TextView) fragment.findViewById(ViewIds.collectTipText)).getText().toString());

        // A second click on the same cell unlikes, and the server record then goes away.
        cell(fragment, 1, ViewIds.flLike).performClick();
        assertFalse(like.isSelected());
        TestServer.waitFor(() -> !liked("2", "501"));
    }

    @Test
    public void topicLikeIconLikesAndUnlikesTheTopic() throws Exception {
        login();
        TopicDetailAct activity = open("500");
        activity.likeButton.performClick();
        // A dialog is showing right after the click, while the like request is out.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestServer.waitFor(() -> liked("1", "500"));
        // Lets the icon change posted to the main looper run before the drawable's resource id is
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DrawableIds.ic_liked, shadowOf(activity.likeButton.getDrawable()).getCreatedFromResId());

        activity.likeButton.performClick();
        TestServer.waitFor(() -> !liked("1", "500"));
        shadowOf(Looper.getMainLooper()).idle();
        // After the unlike, the icon's resource changes again, to DrawableIds.cd.
        assertEquals(DrawableIds.cd, shadowOf(activity.likeButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void likeWhileLoggedOutAsksForLoginAndOfflineOnlyToasts() throws Exception {
        TopicDetailAct activity = open("501");
        activity.likeButton.performClick();
        assertEquals(Login.class.getName(), next(activity).getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // next() already consumed the Login intent from the first click; with no active network
        // the second click only toasts, and no intent or like/add request follows.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.likeButton.performClick();
        assertEquals(activity.getString(CommonIds.av), ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        assertEquals(0, server.hits("like/add"));
        // Waits for the screen's loads so none run on past this test.
        TestServer.waitForLoads(activity);
    }

    @Test
    public void topicTheServerDoesNotKnowShowsTheFailedTip() throws Exception {
        TopicDetailAct.open(host, "599");
        TopicDetailAct activity = PostTestUtil.startedBy(host);
        // The failed view may not be in the layout until the load fails, so the wait first checks
        // that it exists.
        TestServer.waitFor(() -> activity.findViewById(R.id.failedView) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.failedView).getVisibility());
        // No content fragment is created for a topic the server does not know.
        assertNull(activity.currentFragment);
    }

    @Test
    public void shareIconOffersTheTopicsShareLink() throws Exception {
        TopicDetailAct activity = open("500");
        activity.shareButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareContentDialog && dialog.isShowing());
        ListView channels = (ListView) dialog.findViewById(ViewIds.shareChannelList);
        // Clicks the first control of the first channel row; the started chooser wraps the send
        // intent in EXTRA_INTENT.
        channels.getAdapter().getView(0, null, channels).findViewById(ViewIds.tvShareFirst).performClick();
        Intent send = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is built from the server's base URL plus web/topic/500, so it follows
        // whatever address the server runs at.
        assertEquals("读书写字都合适 " + server.getBaseUrl() + "web/topic/500", send.getStringExtra(Intent.EXTRA_TEXT));
        // The share is also recorded once on the server.
        TestServer.waitFor(() -> server.hits("share/add") == 1);
    }

    @Test
    public void pictureIconSharesTheTopicDrawnAsOneImageEvenWithTwoProducts() throws Exception {
        TopicDetailAct activity = open("500");
        activity.shareImageButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The image is drawn before anything is started, so the test waits for a started activity
        // instead of calling next() at once.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        // Reads EXTRA_STREAM when present and EXTRA_TEXT otherwise, and only requires the value to
        // mention share_topic_image; the value becomes the failure message.
        String sent = String.valueOf(share.getExtras().get(share.hasExtra(Intent.EXTRA_STREAM) ? Intent.EXTRA_STREAM : Intent.EXTRA_TEXT));
        assertTrue(sent, sent.contains("share_topic_image"));
        // The dialog shown while the image was drawn is closed once the share starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The fragment of that type the parent holds, once its view is there. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F child(Fragment parent, Class<F> type) throws Exception {
        // A one-element array lets the lambda hand the found fragment back out.
        Fragment[] found = new Fragment[1];
        TestServer.waitFor(() -> {
            // Keeps the last fragment with a view that matches, so with several matches the last
            // in manager order wins.
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        // The unchecked cast matches the isInstance check in the loop, hence the suppression.
        return (F) found[0];
    }

    @Test
    public void newTopicShowsItsProductsThenTheUsersPostsOnPullUp() throws Exception {
        TopicDetailAct activity = open("501");
        TopicItemPagerFra page = child(activity.currentFragment, TopicItemPagerFra.class);
        assertEquals("书桌收纳", ((TextView) page.findViewById(ViewIds.hO)).getText().toString());
        ListView products = (ListView) child(page, TopicListFra.class).findViewById(ViewIds.productList);
        // Four products, while the post list on the same page loads two posts.
        assertEquals(4, PostTestUtil.adapter(products).getCount());
        PostListFra posts = child(page, PostListFra.class);
        TestServer.waitFor(() -> PostTestUtil.adapter(posts.getXListView()).getCount() == 2);

        // Scrolls to the last product and idles so the list is laid out at its end before the
        // drag.
        products.setSelection(products.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        int pull = products.getHeight();
        // Down at the list's full height, move to half, move to the top, then up, all at x 10 and
        // time 0; this upward drag at the end of the list moves the pager to page 1.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, pull}, {MotionEvent.ACTION_MOVE, pull / 2}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            products.onTouchEvent(MotionEvent.obtain(0, 0, touch[0], 10, touch[1], 0));
        }
        ViewPager pager = (ViewPager) activity.currentFragment.getView().findViewById(ViewIds.vertical_view_pager);
        assertEquals(1, pager.getCurrentItem());
        // Page 1 holds PostItemPagerFra, whose own post list must also load two posts.
        PostItemPagerFra postPage = child(activity.currentFragment, PostItemPagerFra.class);
        PostListFra chosen = child(postPage, PostListFra.class);
        TestServer.waitFor(() -> PostTestUtil.adapter(chosen.getXListView()).getCount() == 2);
        TestServer.waitForLoads(activity);
    }

    @Test
    public void newTopicWithoutPostsShowsTheEmptyTip() throws Exception {
        TopicItemPagerFra page = child(open("503").currentFragment, TopicItemPagerFra.class);
        PostListFra posts = child(page, PostListFra.class);
        // Topic 503 has no posts; the empty view must exist before its visibility can be read.
        TestServer.waitFor(() -> posts.findViewById(R.id.emptyView) != null && posts.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        TestServer.waitForLoads(posts.getActivity());
    }

    @Test
    public void newTopicProductsLikeCommentOpenShowLikersAndBuy() throws Exception {
        login();
        TopicDetailAct activity = open("501");
        TopicItemPagerFra page = child(activity.currentFragment, TopicItemPagerFra.class);
        ListView products = (ListView) child(page, TopicListFra.class).findViewById(ViewIds.productList);
        AdapterBase<?> adapter = PostTestUtil.adapter(products);

        // Liking product row 0 records a like for product 502; the row is then rebuilt from the
        // adapter after idling to read its new text.
        adapter.getView(0, null, products).findViewById(ViewIds.tv_like).performClick();
        TestServer.waitFor(() -> liked("2", "502"));
        shadowOf(Looper.getMainLooper()).idle();
        TextView like = (TextView) adapter.getView(0, null, products).findViewById(ViewIds.tv_like);
        assertEquals("收入心愿单", like.getText().toString());
        assertEquals("1件商品已收入「我的喜欢」", ((TextView) page.findViewById(ViewIds.collectTipText)).getText().toString());
        // Another product liked elsewhere (a product page) brings no tip of this list's.
        View tip = (View) page.findViewById(ViewIds.collectTipText).getParent();
        // Hiding the tip first means any later show would fail the GONE check below.
        tip.setVisibility(View.GONE);
        // The like goes through ProductManager, not through this list, so the tip must stay
        // hidden.
        ProductManager.getInstance().like((Product) adapter.getItem(1), "");
        TestServer.waitFor(() -> liked("2", "503"));
        assertEquals(View.GONE, tip.getVisibility());
        // like is the view rebuilt after the first like; clicking an already liked product opens
        // ProductWishDialogAct instead of unliking.
        like.performClick();
        assertEquals(ProductWishDialogAct.class.getName(), next(activity).getComponent().getClassName());

        // The same comments control opens product info for product 0 and the comment editor for
        // product 1.
        adapter.getView(0, null, products).findViewById(ViewIds.tv_comments).performClick();
        assertEquals(ProductInfoAct.class.getName(), next(activity).getComponent().getClassName());
        adapter.getView(1, null, products).findViewById(ViewIds.tv_comments).performClick();
        assertEquals(ProductCommentEditAct.class.getName(), next(activity).getComponent().getClassName());
        // The content of product 1 opens that product by id 503.
        adapter.getView(1, null, products).findViewById(ViewIds.product_content).performClick();
        assertEquals("503", next(activity).getStringExtra("id"));
        adapter.getView(1, null, products).findViewById(ViewIds.ll_pics).performClick();
        assertEquals("9503", AlibabaSDK.getLastItem());

        // The footer of product 0 opens the likers screen, which is taken from the topic activity
        // that launched it.
        adapter.getView(0, null, products).findViewById(ViewIds.fl_footer).performClick();
        TopicInfoPeasonalLikeAct likers = PostTestUtil.startedBy(activity);
        ListView users = (ListView) likers.findViewById(ViewIds.list_view);
        // Two likers load; tapping the first opens that user's profile with userId 51.
        TestServer.waitFor(() -> users.getAdapter().getCount() == 2);
        View row = users.getAdapter().getView(0, null, users);
        assertEquals("半夏", ((TextView) row.findViewById(ViewIds.tv_nickname)).getText().toString());
        row.performClick();
        Intent profile = next(likers);
        assertEquals(OtherPersonalAct.class.getName(), profile.getComponent().getClassName());
        assertEquals("51", profile.getStringExtra("userId"));
    }
}
