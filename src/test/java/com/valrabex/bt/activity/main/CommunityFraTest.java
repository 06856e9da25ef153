/*
 * Exercises the community tab of the main screen against the test API server. `open()` starts the
 * main activity, switches to the community tab and waits until the loading hint is hidden. Helpers
 * then reach the post adapter behind the list's header wrapper and check which screen a click
 * starts. The tests cover the banners, category pager and paged hot posts, and the title-bar
 * drawer for logged-in and logged-out users. The `@After` step waits for the main activity's
 * outstanding loads so that no request from one test runs into the next.
 */
package com.valrabex.bt.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.category.CategoryDetailAct;
import com.valrabex.bt.activity.community.group.GroupSquareAct;
import com.valrabex.bt.activity.community.post.HotRecPostListAct;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.activity.community.post.UserFollowPostListAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.TopicArticleAllAct;
import com.valrabex.bt.adapter.community.post.PostAdapter;
import com.valrabex.bt.adapter.main.BannerPageAdapter;
import com.valrabex.bt.adapter.main.CommunityCategoryAdapter;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CommunityFraTest {

    private ApiServer server;
    private MainAct main;
    private CommunityFra community;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void waitForLoads() throws Exception {
        // `main` is set by `open()`, so this relies on every test having opened the tab.
        TestServer.waitForLoads(main);
    }

    private void open() throws Exception {
        main = Robolectric.setupActivity(MainAct.class);
        main.findViewById(ViewIds.tab_community).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        community = (CommunityFra) main.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        // The hint stays visible until the first load finishes, so any assertion about content
        // must come after this wait.
        TestServer.waitFor(() -> community.findViewById(ViewIds.hintText).getVisibility() != View.VISIBLE);
    }

    /** Scrolls to the end of the list, where the next page of posts loads. */
    private int loadMore() throws Exception {
        int before = posts().getData().size();
        ListView list = community.getXListView();
        // Selecting the last row makes the list reach its end, which triggers the next page
        // request. The loop then waits for the data size to grow past the count taken before the
        // scroll.
        list.setSelection(list.getCount() - 1);
        TestServer.waitFor(() -> posts().getData().size() > before);
        return posts().getData().size();
    }

    private PostAdapter posts() {
        // The list wraps the post adapter with header and footer rows, so it has to be unwrapped
        // to count posts rather than rows.
        return (PostAdapter) ((HeaderViewListAdapter) community.getXListView().getAdapter()).getWrappedAdapter();
    }

    private void opens(View view, Class<?> screen) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each click must start exactly the expected screen. The main looper is idled first so
        // posted click work has run.
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannersCategoriesAndHotPostsWithLoadMore() throws Exception {
        JSONArray posts = server.getState().getJSONArray("posts");
        // Twenty extra hot posts with ids 1410 to 1429 make the hot list longer than one page, so
        // a second page exists to load.
        for (int i = 0; i < 20; i++) {
            posts.add(JSONObject.parseObject("{id:'14" + (10 + i) + "',user_id:'70',pic:'/img/90a4ae/200x200.png',hot:1,time:1,tag_ids:[],products:[]}"));
        }
        open();
        ViewPager banners = (ViewPager) community.findViewById(ViewIds.bannerPager);
        assertEquals(2, ((BannerPageAdapter) banners.getAdapter()).getIndicatorCount());
        ViewPager categories = (ViewPager) community.findViewById(ViewIds.categoryPager);
        assertEquals(1, categories.getAdapter().getCount());
        assertNotNull(((CommunityCategoryAdapter) categories.getAdapter()).getDataItem(2));
        // After the first load more the data holds 18 posts shown as 6 rows, three posts to a row.
        // The second call must add more still.
        assertEquals(18, loadMore());
        assertEquals(6, posts().getCount());
        int all = loadMore();
        assertTrue(all > 18);
        // Rows are the post count divided by three and rounded up, for example 22 posts give (22 +
        // 2) / 3 = 8 rows. Two load-more rounds mean exactly two hot-recommend requests.
        assertEquals((all + 2) / 3, posts().getCount());
        assertEquals(2, server.hits("community/post/hotRecommend"));

        opens(banners.getChildAt(0), PostDetailAct.class);
        opens(((ViewGroup) categories.getChildAt(0)).findViewById(ViewIds.category_image_view_1), CategoryDetailAct.class);
        opens(community.findViewById(ViewIds.moreText), TopicArticleAllAct.class);
        View row = posts().getView(1, null, community.getXListView());
        // A row is built directly from the adapter for index 1. Its middle image opens the hot
        // posts list.
        opens(row.findViewById(ViewIds.aiv_post_middle), HotRecPostListAct.class);
    }

    @Test
    public void drawerShowsItsDotsAndOpensFollowedPostsAndGroups() throws Exception {
        // Logged in, the dot next to the drawer icon appears once unread counts arrive. Inside the
        // drawer the post dot shows and the follow dot stays invisible.
        MainActTest.login();
        open();
        ViewGroup titleBar = (ViewGroup) community.getTitleBar();
        ViewGroup left = (ViewGroup) ((ViewGroup) titleBar.getChildAt(0)).getChildAt(0);
        TestServer.waitFor(() -> left.getChildAt(1).getVisibility() == View.VISIBLE);
        // The first child of the title bar's right-hand group opens the article editor.
        opens(((ViewGroup) titleBar.getChildAt(2)).getChildAt(0), ArticlePublishAct.class);

        left.getChildAt(0).performClick();
        View popup = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, popup.findViewById(ViewIds.postDot).getVisibility());
        assertEquals(View.INVISIBLE, popup.findViewById(ViewIds.followDot).getVisibility());
        opens(popup.findViewById(ViewIds.postText), GroupSquareAct.class);
        opens(popup.findViewById(ViewIds.followText), UserFollowPostListAct.class);
    }

    @Test
    public void aLoggedOutUserIsSentToLoginFromTheDrawerAndTheActivityBanner() throws Exception {
        open();
        ViewGroup titleBar = (ViewGroup) community.getTitleBar();
        ((ViewGroup) ((ViewGroup) titleBar.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        opens(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(ViewIds.postText), Login.class);
        ViewPager banners = (ViewPager) community.findViewById(ViewIds.bannerPager);
        // The second banner also requires login when no user is saved.
        opens(banners.getChildAt(1), Login.class);
    }
}
