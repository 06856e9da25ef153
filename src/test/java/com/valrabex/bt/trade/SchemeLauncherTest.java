/*
 * One test checks every way into the app's screens by link. Each banner and entry of the server's
 * home data goes through SchemeLauncher.launchByType, and each link on the server's links page
 * goes through the WebViewClient of a BrowserActivity host. After each launch, assertOpened looks
 * the key up in SCREENS, checks the started activity, waits for the request that screen makes and
 * records the key in seen. The test ends by requiring that every key of SCREENS was reached, so a
 * new row must also appear in the server's home data or on its links page.
 */
package com.valrabex.bt.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.PostTestUtil;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.setting.LoginTest;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.activity.web.BrowserActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SchemeLauncherTest {

    /** Banner types and app routes: the screen they open and what that screen asks the server. */
    private static final Object[][] SCREENS = {
            {"webview", "appview_share", "web.BrowserActivity", null}, {"scheme_url", "activity", "web.BrowserActivity", null},
            {"topic_list", "/topic/list", "topic.TopicListForIdsAct", "topics/topic/listByIds"},
            {"topic_detail", "/topic/detail", "topic.TopicDetailAct", "topic/newInfo"},
            {"product_list", "/product/list", "product.ProductListAct", "product/list"},
            {"product_detail", "/product/detail", "product.ProductInfoAct", "product/newInfo"},
            {"post_detail", "/post/detail", "community.post.PostDetailAct", "community/post/info"},
            {"subject_detail", "/subject/detail", "community.subject.SubjectDetailAct", "community/subject/info"},
            {"users_detail", "/users/detail", "personal.OtherPersonalAct", "users/center/userInfo"},
            {"notice_list", "/notice/list", "community.message.NoticeMsgListAct", "users/notice/list"},
            {"goods", "/goods", "product.GoodThingsAllActivity", "category/list"}, {"signin", "/signin", "personal.SignInAct", "signin/monthList"},
            {"search", "", "search.SearchMainAct", "base/search/hottags"}, {"/search", "", "search.SearchMainAct", "search/product/listByKeyword"},
            {"post_list_element", "/post/list/element", "community.post.PostListForElementAct", "community/post/elementPost"},
            {"post_list_tag", "/post/list/tag", "community.post.PostTagListAct", "community/post/listByTag"},
            {"post_group_list", "/post/group/list", "community.group.GroupListForIdsAct", "community/group/list"},
            {"post_group_detail", "/post/group/detail", "community.group.GroupDetailAct", "community/group/list"},
            {"kol_list", "/kol/list", "community.KolListAct", "user/userRec"},
            {"/mall/product/detail", "", "product.ProductBuyActivity", null}, {"/article/publish", "", "publish.article.ArticlePublishAct", null},
            // Handled, nothing opens (signed in already); phone and app links go to the system.
            {"/login", "/index", null, null}, {"/share", "tel", null, null}, {"apk", "", null, null},
    };

    private ApiServer server;
    /**
     * BrowserActivity on the links page; every launch starts from it, and assertOpened reads its
     * started intents.
     */
    private Activity host;
    /**
     * Keys passed to assertOpened, checked against SCREENS at the end.
     */
    private final Set<Object> seen = new HashSet<>();

    /** The host started the key's screen (or the system's), which asks the server for its data. */
    private void assertOpened(String key, String link) throws Exception {
        Object[] row = null;
        // A key matches a row's banner type or its app route; if a key were in two rows, the later
        // row would win.
        for (Object[] candidate : SCREENS) {
            row = candidate[0].equals(key) || candidate[1].equals(key) ? candidate : row;
        }
        assertTrue("no screen for " + key, row != null);
        seen.add(key);
        // Only peeked, so the intent stays queued for PostTestUtil.startedBy below.
        Intent intent = shadowOf(host).peekNextStartedActivity();
        // Rows without a screen: tel and apk links must start an intent whose data is the link
        // itself, while the others must start nothing or an intent without data. Any such intent
        // is then taken off the queue so it cannot count for the next key.
        if (row[2] == null) {
            assertEquals(key, key.equals("tel") || key.equals("apk") ? link : null, intent == null ? null : intent.getDataString());
            shadowOf(host).getNextStartedActivity();
            return;
        }
        assertEquals("com.valrabex.bt.activity." + row[2], intent.getComponent().getClassName());
        // No extra may equal the raw link, so app links arrive parsed into separate values; for
        // banners link is null, so no extra may be null.
        for (String name : intent.getExtras() == null ? List.<String>of() : intent.getExtras().keySet()) {
            assertNotEquals(key, link, intent.getExtras().get(name));
        }
        // The hit count is taken before the screen starts and must rise, because an earlier screen
        // may already have called the same path; both group rows use community/group/list.
        String path = (String) row[3];
        int hits = path == null ? 0 : server.hits(path);
        Activity screen = PostTestUtil.startedBy(host);
        if (path != null) {
            TestServer.waitFor(() -> server.hits(path) > hits);
        }
        if (screen instanceof FragmentActivity) {
            TestServer.waitForLoads((FragmentActivity) screen);
        }
    }

    @Test
    public void everyBannerTypeAndAppLinkOpensItsScreen() throws Exception {
        server = TestServer.start();
        // User 1 with token token-user-1 is saved first, so no route asks for login and the token
        // can be checked in activity links.
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", "token-user-1"));
        JSONObject home = JSON.parseObject(BrowserActivityTest.fetch(server.getBaseUrl() + "recommend/index")).getJSONObject("data");
        JSONArray banners = home.getJSONArray("banner");
        // Banners and entries are launched alike; both carry type, extend and title.
        banners.addAll(home.getJSONArray("entry_list"));
        host = Robolectric.buildActivity(BrowserActivity.class, new Intent().putExtra("url", server.getBaseUrl() + "web/links")).setup().get();
        for (Object item : banners) {
            JSONObject banner = (JSONObject) item;
            SchemeLauncher.launchByType(host, banner.getString("type"), banner.getString("extend"), banner.getString("title"));
            if ("activity".equals(banner.getString("type"))) {
                // For the app's own activity pages, the token, the user id and type=2 are appended
                // to the address.
                assertTrue(shadowOf(host).peekNextStartedActivity().getStringExtra("url").endsWith("?random=token-user-1&user_id=1&type=2"));
            }
            assertOpened(banner.getString("type"), null);
        }
        // The user's token goes to the app's own pages only.
        SchemeLauncher.launchByType(host, "activity", "http://other.example/activity/1", "");
        // An address on another host is passed on unchanged, without the token;
        // getNextStartedActivity also takes this intent off the queue.
        assertEquals("http://other.example/activity/1", shadowOf(host).getNextStartedActivity().getStringExtra("url"));
        // An unknown type starts nothing.
        SchemeLauncher.launchByType(host, "unknown_type", "1", "");
        assertNull(shadowOf(host).getNextStartedActivity());

        // The links page, its links followed as the browser follows them.
        WebView web = (WebView) host.findViewById(ViewIds.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The page's HTML is fetched again from the address the WebView last loaded; the lazy .*?
        // stops each match at the first closing quote.
        Matcher links = Pattern.compile("href=\"(.*?)\"").matcher(BrowserActivityTest.fetch(shadowOf(web).getLastLoadedUrl()));
        while (links.find()) {
            String link = links.group(1);
            // Every link must be caught by the client (true) rather than loaded in the WebView.
            assertTrue(link, client.shouldOverrideUrlLoading(web, link));
            assertOpened(link.startsWith("tel:") ? "tel" : link.endsWith(".apk") ? "apk"
                    : link.replaceAll("^bantang://com.valrabex.BanTang(/[^?]*).*", "$1"), link);
        }
        // An app link with an unknown path is left to the WebView and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(web, "bantang://com.valrabex.BanTang/unknown"));
        assertNull(shadowOf(host).getNextStartedActivity());
        // Rows with an empty route need only their first key; the rest need both keys, so /login
        // and /index must both have been seen, for example.
        for (Object[] row : SCREENS) {
            assertTrue(row[0] + " reached", seen.containsAll(List.of(row[0], row[1])) || seen.contains(row[0]) && "".equals(row[1]));
        }
    }
}
