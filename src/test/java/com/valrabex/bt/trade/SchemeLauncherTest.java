package com.valrabex.bt.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.KolListAct;
import com.valrabex.bt.activity.community.group.GroupDetailAct;
import com.valrabex.bt.activity.community.group.GroupListForIdsAct;
import com.valrabex.bt.activity.community.message.NoticeMsgListAct;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.activity.community.post.PostListForElementAct;
import com.valrabex.bt.activity.community.post.PostTagListAct;
import com.valrabex.bt.activity.community.subject.SubjectDetailAct;
import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.activity.personal.SignInAct;
import com.valrabex.bt.activity.product.GoodThingsAllActivity;
import com.valrabex.bt.activity.product.ProductBuyActivity;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.product.ProductListAct;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;
import com.valrabex.bt.activity.search.SearchMainAct;
import com.valrabex.bt.activity.setting.LoginTest;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.topic.TopicListForIdsAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.activity.web.BrowserActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SchemeLauncherTest {

    /** Each banner type and app route: the screen it opens and what that screen asks the server. */
    private static final Object[][] SCREENS = {
            {"webview", BrowserActivity.class, null}, {"appview_share", BrowserActivity.class, null},
            {"scheme_url", BrowserActivity.class, null}, {"activity", BrowserActivity.class, null},
            {"topic_list", TopicListForIdsAct.class, "topics/topic/listByIds"}, {"/topic/list", TopicListForIdsAct.class, "topics/topic/listByIds"},
            {"topic_detail", TopicDetailAct.class, "topic/newInfo"}, {"/topic/detail", TopicDetailAct.class, "topic/newInfo"},
            {"product_list", ProductListAct.class, "product/list"}, {"/product/list", ProductListAct.class, "product/list"},
            {"product_detail", ProductInfoAct.class, "product/newInfo"}, {"/product/detail", ProductInfoAct.class, "product/newInfo"},
            {"/mall/product/detail", ProductBuyActivity.class, null},
            {"post_detail", PostDetailAct.class, "community/post/info"}, {"/post/detail", PostDetailAct.class, "community/post/info"},
            {"subject_detail", SubjectDetailAct.class, "community/subject/info"}, {"/subject/detail", SubjectDetailAct.class, "community/subject/info"},
            {"users_detail", OtherPersonalAct.class, null}, {"/users/detail", OtherPersonalAct.class, null},
            {"notice_list", NoticeMsgListAct.class, "users/notice/list"}, {"/notice/list", NoticeMsgListAct.class, "users/notice/list"},
            {"goods", GoodThingsAllActivity.class, "category/list"}, {"/goods", GoodThingsAllActivity.class, "category/list"},
            {"signin", SignInAct.class, "signin/monthList"}, {"/signin", SignInAct.class, "signin/monthList"},
            {"search", SearchMainAct.class, "base/search/hottags"}, {"/search", SearchMainAct.class, "search/product/listByKeyword"},
            {"post_list_element", PostListForElementAct.class, "community/post/elementPost"},
            {"/post/list/element", PostListForElementAct.class, "community/post/elementPost"},
            {"post_list_tag", PostTagListAct.class, "community/post/listByTag"}, {"/post/list/tag", PostTagListAct.class, "community/post/listByTag"},
            {"post_group_list", GroupListForIdsAct.class, "community/group/list"}, {"/post/group/list", GroupListForIdsAct.class, "community/group/list"},
            {"post_group_detail", GroupDetailAct.class, "community/group/list"}, {"/post/group/detail", GroupDetailAct.class, "community/group/list"},
            {"kol_list", KolListAct.class, "user/userRec"}, {"/kol/list", KolListAct.class, "user/userRec"},
            {"/article/publish", ArticlePublishAct.class, null},
            // Signed in already, home and share links: handled, nothing opens. Phone and app links go to the system.
            {"/login", null, null}, {"/index", null, null}, {"/share", null, null}, {"tel", null, null}, {"apk", null, null},
    };

    private ApiServer server;
    private Activity host;
    private final Set<Object> seen = new HashSet<>();

    /** The host started the row's screen (phone and app links: the system's), which asks the server for its data. */
    private void assertOpened(String key, String link) throws Exception {
        Object[] row = null;
        for (Object[] candidate : SCREENS) {
            row = candidate[0].equals(key) ? candidate : row;
        }
        assertTrue("no screen for " + key, row != null);
        seen.add(key);
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (row[1] == null) {
            assertEquals(key, key.equals("tel") || key.equals("apk") ? link : null, intent == null ? null : intent.getDataString());
            return;
        }
        assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
        for (String name : intent.getExtras() == null ? new HashSet<String>() : intent.getExtras().keySet()) {
            assertNotEquals(key, link, intent.getExtras().get(name));
        }
        String path = (String) row[2];
        int hits = path == null ? 0 : server.hits(path);
        Robolectric.buildActivity(((Class<?>) row[1]).asSubclass(Activity.class), intent).setup();
        if (path != null) {
            TestServer.waitFor(() -> server.hits(path) > hits);
        }
    }

    @Test
    public void everyBannerTypeAndAppLinkOpensItsScreen() throws Exception {
        server = TestServer.start();
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", "token-user-1"));
        JSONObject home = JSON.parseObject(BrowserActivityTest.fetch(server.getBaseUrl() + "recommend/index?oauth_token=token-user-1"))
                .getJSONObject("data");
        JSONArray banners = home.getJSONArray("banner");
        banners.addAll(home.getJSONArray("entry_list"));
        host = Robolectric.buildActivity(BrowserActivity.class, new Intent().putExtra("url", server.getBaseUrl() + "web/links")).setup().get();
        for (Object item : banners) {
            JSONObject banner = (JSONObject) item;
            SchemeLauncher.launchByType(host, banner.getString("type"), banner.getString("extend"), banner.getString("title"));
            assertOpened(banner.getString("type"), null);
        }
        SchemeLauncher.launchByType(host, "unknown_type", "1", "");
        assertNull(shadowOf(host).getNextStartedActivity());

        // The links page, its links followed as the browser follows them.
        WebView web = (WebView) host.findViewById(ViewIds.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        Matcher links = Pattern.compile("href=\"(.*?)\"").matcher(BrowserActivityTest.fetch(shadowOf(web).getLastLoadedUrl()));
        while (links.find()) {
            String link = links.group(1);
            assertTrue(link, client.shouldOverrideUrlLoading(web, link));
            assertOpened(link.startsWith("tel:") ? "tel" : link.endsWith(".apk") ? "apk"
                    : link.replaceAll("^bantang://com.valrabex.BanTang(/[^?]*).*", "$1"), link);
        }
        assertFalse(client.shouldOverrideUrlLoading(web, "bantang://com.valrabex.BanTang/unknown"));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(SCREENS.length, seen.size());
    }
}
