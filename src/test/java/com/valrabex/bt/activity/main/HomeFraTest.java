/*
 * Covers the home tab of the main screen against the test API server. `startHome()` builds the
 * main activity, whose first tab is home. `page()` brings a category page of the home pager into
 * range and waits for its topic adapter to fill, and `ids()` reduces a page to topic ids, with the
 * banner and entries rows given fixed names. `row()` builds and lays out a single list row so its
 * child views can be clicked. The tests check the order of recommended topics around a saved
 * anchor, per-category loading and paging, banner and header actions, the night button, failure
 * recovery and sign-out on a refused token. The `@After` step waits for the activity's outstanding
 * loads.
 */
package com.valrabex.bt.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.R;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.SignInAct;
import com.valrabex.bt.activity.product.GoodThingsAllActivity;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.product.ProductListAct;
import com.valrabex.bt.activity.search.SearchMainAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.setting.LoginTest;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.adapter.main.HomeTopicListPageAdapter;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;
import com.valrabex.bt.bean.topic.TopicBannerSmall;
import com.valrabex.bt.theme.ThemeManager;
import com.nineoldandroids.view.ViewHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFraTest {

    private ApiServer server;
    private MainAct activity;
    private HomeFra home;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void waitForLoads() throws Exception {
        TestServer.waitForLoads(activity);
    }

    /** The home tab, which the main screen shows first. */
    private void startHome() {
        activity = Robolectric.setupActivity(MainAct.class);
        shadowOf(Looper.getMainLooper()).idle();
        home = (HomeFra) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
    }

    /** Brings the category page in (the pager keeps the shown page's neighbours) and waits for its list. */
    private HomeTopicPageFra page(int position) throws Exception {
        ViewPager pager = (ViewPager) home.findViewById(ViewIds.home_view_pager);
        TestServer.waitFor(() -> pager.getAdapter().getCount() > position);
        // The pager only keeps the current page and its neighbours. A page further than one step
        // away is jumped to without animation, and the looper is idled so its fragment gets
        // created.
        if (Math.abs(pager.getCurrentItem() - position) > 1) {
            pager.setCurrentItem(position, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        HomeTopicPageFra page = ((HomeTopicListPageAdapter) pager.getAdapter()).getPageFragment(pager, position);
        // A page fragment exists before its data arrives, so the wait requires a non-null and
        // non-empty adapter.
        TestServer.waitFor(() -> page.getTopicAdapter() != null && !page.getTopicAdapter().isEmpty());
        return page;
    }

    private static List<String> ids(HomeTopicPageFra page) {
        List<String> ids = new ArrayList<>();
        for (Topic topic : page.getTopicAdapter().getData()) {
            // Banner and small-banner rows have no meaningful topic id, so they are named "banner"
            // and "entries" to keep expected lists readable.
            ids.add(topic instanceof TopicBanner ? "banner" : topic instanceof TopicBannerSmall ? "entries" : topic.getId());
        }
        return ids;
    }

    /** The page's row at the position, built and laid out as the list does. */
    private static View row(HomeTopicPageFra page, int position) {
        ListView list = page.getXListView();
        View row = page.getTopicAdapter().getView(position, null, list);
        // Width is fixed at 720 pixels exactly and height is left unspecified, as a vertical list
        // measures its rows. The row then gets real bounds, which its click handling and children
        // need.
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        return row;
    }

    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void feedPutsRecommendationsAtTheTopThenAfterTheSavedAnchor() throws Exception {
        startHome();
        HomeTopicPageFra latest = page(0);
        assertEquals("最新", ((ViewPager) home.findViewById(ViewIds.home_view_pager)).getAdapter().getPageTitle(0));
        // On a fresh start the first recommended topic "1310" heads the list, then the banner and
        // entries rows, then the second recommendation "1311" ahead of the normal topics. The
        // first item is flagged as a local recommendation.
        assertEquals(List.of("1310", "banner", "entries", "1311", "1300", "1301", "1302"), ids(latest).subList(0, 7));
        assertTrue(latest.getTopicAdapter().getItem(0).isLocalIsRec());
        // Removing the home fragment makes it save its recommendation state, which is read back
        // from preferences just after.
        activity.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        assertEquals("1310,1311", BtApp.getPreference().getLocalTopicRecIds());
        assertEquals("0", BtApp.getPreference().getLocalTopicRecInsertIds());

        // Next time the same recommendations go after the topic saved as their anchor; the two
        // topics changed since the last load stay first.
        BtApp.getPreference().saveHomeTopicState("1310,1311", "1302", 1700000750000L);
        startHome();
        assertEquals(List.of("1300", "banner", "entries", "1301", "1302", "1310", "1311", "1303"), ids(page(0)).subList(0, 8));
    }

    @Test
    public void categoryPagesLoadByTypeOnceEachAndLoadMore() throws Exception {
        // Twenty topics in category 13 with update times falling by one second each, ids 1350 to
        // 1369, give the food page more topics than one request returns.
        for (int i = 0; i < 20; i++) {
            JSONObject topic = new JSONObject();
            topic.put("id", "13" + (50 + i));
            topic.put("category", "13");
            topic.put("update_time", 1600000000L - i);
            server.getState().getJSONArray("topics").add(topic);
        }
        startHome();
        page(0);
        assertEquals(List.of("1310", "1311"), ids(page(1)));
        // Reaching pages 0 and 1 costs one recommend request and one topic list request. Each
        // page's data is fetched once.
        assertEquals(1, server.hits("recommend/index"));
        assertEquals(1, server.hits("topic/list"));
        assertEquals(List.of("1300", "1301", "1302"), ids(page(2)));
        assertEquals(List.of("1302", "1300"), ids(page(3)));
        HomeTopicPageFra food = page(4);
        assertEquals(List.of("1302", "1303", "1304", "1350"), ids(food).subList(0, 4));
        // The first request fills 20 rows: three existing topics then 1350 onwards. Scrolling to
        // the end loads the remaining three, making 23 with the oldest, "1369", last.
        assertEquals(20, food.getTopicAdapter().getCount());
        for (int i = 0; i < 20; i++) {
            // Each step scrolls by one list height. Twenty steps are enough to reach the end and
            // trigger the next page.
            food.getXListView().scrollListBy(food.getXListView().getHeight());
        }
        TestServer.waitFor(() -> food.getTopicAdapter().getCount() == 23);
        assertEquals("1369", ids(food).get(22));

        row(food, 1).performClick();
        assertEquals("1303", next(TopicDetailAct.class).getStringExtra("topic_id"));

        // The first page, built again, shows the list it had when it was dropped.
        assertEquals("1310", ids(page(0)).get(0));
        assertEquals(1, server.hits("recommend/index"));
    }

    @Test
    public void bannersOpenTheirLinksAndActivityAsksForLogin() throws Exception {
        startHome();
        HomeTopicPageFra latest = page(0);
        ViewPager banners = (ViewPager) home.findViewById(ViewIds.bannerPager);
        // The four banners open these screens in order. The last one is an activity banner and
        // sends a logged-out user to login.
        Class<?>[] screens = {ProductInfoAct.class, ProductListAct.class, GoodThingsAllActivity.class, Login.class};
        for (int i = 0; i < screens.length; i++) {
            ((View) banners.getAdapter().instantiateItem(banners, i)).performClick();
            Intent intent = next(screens[i]);
            if (i == 0) {
                assertEquals("400", intent.getStringExtra("id"));
            }
        }

        row(latest, 1).performClick();
        // Row 1 is the banner row, and its click opens a product list with the ids "403,404".
        assertEquals("403,404", next(ProductListAct.class).getStringExtra("ids"));
        ViewGroup entries = (ViewGroup) row(latest, 2).findViewById(ViewIds.rvBanner);
        // Row 2 holds five entry views. The second entry opens sign-in.
        assertEquals(5, entries.getChildCount());
        entries.getChildAt(1).findViewById(ViewIds.aivCover).performClick();
        next(SignInAct.class);
    }

    @Test
    public void headerFadesToTheSearchBarAndItsIconsOpenSearchAndSignIn() throws Exception {
        startHome();
        page(0);
        ViewGroup header = (ViewGroup) ((ViewGroup) home.getTitleBar()).getChildAt(3);
        View searchBar = header.getChildAt(0);
        ViewGroup icons = (ViewGroup) header.getChildAt(1);
        // Before scrolling, the search bar in the header is fully transparent and the icons fully
        // shown. Scrolling far down and letting 500 ms pass swaps the two.
        assertEquals(0f, ViewHelper.getAlpha(searchBar), 0f);
        assertEquals(1f, ViewHelper.getAlpha(icons), 0f);

        home.scrollLayout.scrollTo(0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0f, ViewHelper.getAlpha(icons), 0f);
        assertEquals(1f, ViewHelper.getAlpha(searchBar), 0f);
        searchBar.performClick();
        next(SearchMainAct.class);

        // The second icon opens login while no user is saved, and sign-in once a user with a token
        // is stored.
        icons.getChildAt(1).performClick();
        next(Login.class);
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", "token-user-1"));
        icons.getChildAt(1).performClick();
        next(SignInAct.class);
    }

    @Test
    public void nightButtonTogglesTheTheme() throws Exception {
        startHome();
        page(0);
        ViewGroup frame = home.getFrameView();
        // The night button is the last child added to the fragment's frame. Its image switches to
        // the night icon while night mode is on.
        ImageView button = (ImageView) frame.getChildAt(frame.getChildCount() - 1);
        button.performClick();
        assertTrue(ThemeManager.getInstance().isNightMode());
        assertEquals(DrawableIds.ic_float_button_night, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertFalse(ThemeManager.getInstance().isNightMode());
    }

    @Test
    public void failedLoadShowsTheTipAndATapLoadsAgain() throws Exception {
        // Removing "home" from the server state makes the first load fail and show the failed tip.
        // `server.reset()` brings the data back before the tap on the failed view retries.
        server.getState().remove("home");
        startHome();
        TestServer.waitFor(() -> home.isFailedTipShowing());
        server.reset();
        home.findViewById(R.id.failedView).performClick();
        assertEquals(List.of("1310", "banner"), ids(page(0)).subList(0, 2));
    }

    @Test
    public void firstLoadWithARefusedTokenSignsOutAndSignInAsksForLogin() throws Exception {
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", "token-stale"));
        startHome();
        // The server refuses "token-stale", so the first load logs the user out. The sign-in icon
        // then leads to login instead of sign-in.
        TestServer.waitFor(() -> !BtApp.getUserManager().getUser().isLogin());
        ViewGroup header = (ViewGroup) ((ViewGroup) home.getTitleBar()).getChildAt(3);
        ((ViewGroup) header.getChildAt(1)).getChildAt(1).performClick();
        next(Login.class);
    }

    @Test
    public void pullShowsNewTopicsFirstAndARefusedTokenSignsOut() throws Exception {
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", "token-user-1"));
        startHome();
        page(0);
        JSONObject topic = new JSONObject();
        topic.put("id", "1399");
        // An update time 60 seconds past the current time makes "1399" newer than every seeded
        // topic.
        topic.put("update_time", System.currentTimeMillis() / 1000 + 60);
        server.getState().getJSONArray("topics").add(topic);
        home.onRefresh(true);
        ViewPager pager = (ViewPager) home.findViewById(ViewIds.home_view_pager);
        // Waiting on the adapter's stored page info for page "0" makes sure the refresh finished
        // before the rebuilt page is read. The new topic comes before the banner and the
        // recommendations.
        TestServer.waitFor(() -> "1399".equals(((HomeTopicListPageAdapter) pager.getAdapter()).getPageInfo("0").data.getTopic().get(0).getId()));
        assertEquals(List.of("1399", "banner", "entries", "1310", "1311", "1300"), ids(page(0)).subList(0, 6));

        // A refresh with the stale token logs the user out and shows the load-failed toast.
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", "token-stale"));
        home.onRefresh(true);
        TestServer.waitFor(() -> !BtApp.getUserManager().getUser().isLogin());
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
