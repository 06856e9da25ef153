/*
 * Tests the search screen against TestServer, with user 1 saved as logged in. started() picks up
 * the screen the host launched and its result list. rows() reads the adapter's items as text, and
 * tapRow() clicks a row through the list so its item-click listener fires. The first test covers
 * the hot-tag list, the guard against an empty keyword and the empty-result state. The second
 * loops over the four kind tabs and checks, for each, the results, the screen a hit opens and the
 * pingback sent to the server.
 */
package com.valrabex.bt.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.PostTestUtil;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.setting.LoginTest;
import com.valrabex.bt.activity.topic.TopicDetailAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SearchMainActTest {

    private ApiServer server;
    private Activity host;
    private SearchMainAct search;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", "token-user-1"));
        host = Robolectric.setupActivity(Activity.class);
    }

    private void started() throws Exception {
        search = PostTestUtil.startedBy(host);
        list = (ListView) search.findViewById(ViewIds.searchList);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Every item is cast to String, so this holds only while the adapter serves strings; hot
        // tags and result rows are both compared as text here.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    private void tapRow(int position) {
        // The position is passed as both position and row id; a view is built fresh from the
        // adapter because the row need not be laid out in the list yet.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void hotTagsShowFirstATagSearchesItselfAndAnEmptyKeywordSendsNothing() throws Exception {
        SearchMainAct.start(host);
        started();
        // Hot tags arrive asynchronously, so the list is empty until the first reply lands.
        TestServer.waitFor(() -> list.getAdapter().getCount() > 0);
        // Only the first four rows are compared, so further tags may follow them.
        assertEquals(List.of("桌面", "厨房", "阳台", "收纳"), rows().subList(0, 4));
        assertEquals(View.GONE, search.findViewById(ViewIds.searchEmpty).getVisibility());

        // With the keyword field still empty, search() must only toast; the zero hit count proves
        // no request left.
        search.search();
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.hits("search/product/listByKeyword"));

        // Tapping the fourth hot tag searches with that tag as the keyword, shown by a single hit
        // on the keyword endpoint and the one product row that comes back.
        tapRow(3);
        TestServer.waitFor(() -> rows().equals(List.of("木质收纳盒  ¥39.90")));
        assertEquals(1, server.hits("search/product/listByKeyword"));

        // Nothing found: the list says so.
        ((ViewGroup) search.findViewById(ViewIds.searchKinds)).getChildAt(3).performClick();
        TestServer.waitFor(() -> rows().isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(ViewIds.searchEmpty).getVisibility());
    }

    @Test
    public void eachKindFindsWhatTheDataHoldsAndOpensItsHit() throws Exception {
        SearchMainAct.startByUri(host, "bantang://com.valrabex.BanTang/search?keyword=马克杯");
        started();
        // Each row holds the keyword to type, the expected result rows in order, the activity that
        // a tap on the first hit opens, the id expected among that intent's extras, and the kind
        // name expected in the pingback.
        Object[][] kinds = {
                {"马克杯", List.of("陶瓷马克杯  ¥59.00", "陶瓷马克杯  ¥39.00"), ProductInfoAct.class, "400", "product"},
                {"台灯", List.of("一盏好台灯", "一个好用的台灯"), TopicDetailAct.class, "1301", "topic"},
                {"台灯", List.of("新换的台灯，书桌终于亮堂了"), PostDetailAct.class, "700", "post"},
                {"糖", List.of("半糖小姐", "糖果先生", "阿糖"), OtherPersonalAct.class, "1", "user"},
        };
        for (int kind = 0; kind < kinds.length; kind++) {
            // The row index doubles as the child index of the kind tab clicked, so the table's
            // order must match the tabs' order.
            Object[] row = kinds[kind];
            ((EditText) search.findViewById(ViewIds.searchKeyword)).setText((String) row[0]);
            ((ViewGroup) search.findViewById(ViewIds.searchKinds)).getChildAt(kind).performClick();
            TestServer.waitFor(() -> rows().equals(row[1]));
            tapRow(0);
            Intent opened = shadowOf(search).getNextStartedActivity();
            assertEquals(((Class<?>) row[2]).getName(), opened.getComponent().getClassName());
            // The id may sit under any extra key, so this test does not fix the key's name.
            assertTrue(opened.getExtras().keySet().stream().anyMatch(key -> row[3].equals(opened.getExtras().get(key))));
            // A fresh effectively-final copy for the lambda; pingbacks add up across kinds, so
            // after the post kind (index 2) the wait is for 3 hits.
            int count = kind + 1;
            TestServer.waitFor(() -> server.hits("app/searchPingback") == count);
            JSONObject pingback = server.getState().getJSONArray("search_pingbacks").getJSONObject(kind);
            // Values are compared in the order the JSONObject yields them: user id, kind, keyword,
            // id of the hit, then the action.
            assertEquals(List.of("1", row[4], row[0], row[3], "click"), new ArrayList<>(pingback.values()));
        }
    }
}
