package com.valrabex.bt.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.TabContentWishFra;
import com.valrabex.bt.activity.setting.LoginTest;
import com.valrabex.bt.config.ApiConfig;
import com.valrabex.bt.manager.draft.article.ArticleDraftManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalFraTest {

    private ApiServer server;
    private MainAct host;
    private PersonalFra fra;

    @Before
    public void open() throws Exception {
        server = TestServer.start();
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", "token-user-1"));
        ApiConfig.needRefresh = true;
        host = Robolectric.setupActivity(MainAct.class);
        fra = PersonalFra.newInstance(host);
        host.getSupportFragmentManager().beginTransaction().add(ViewIds.fragment_container, fra).commitNow();
    }

    private String text(int id) {
        return ((TextView) fra.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserTheTabsAndRefreshesOnPull() throws Exception {
        TestServer.waitFor(() -> "半糖小姐".equals(text(ViewIds.nickname)));
        assertEquals("生活需要一点甜", text(ViewIds.userSign));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, fra.viewPager.getChildCount());
        TabContentWishFra wish = (TabContentWishFra) fra.pagerAdapter.getTabFragment(fra.viewPager, 0);
        TestServer.waitFor(() -> wish.getXListView().getAdapter() != null && wish.getXListView().getAdapter().getCount() > 3);
        TextView articles = (TextView) fra.getView().findViewById(ViewIds.articleCount);
        TestServer.waitFor(() -> "1篇文章".equals(articles.getText().toString()));

        ((JSONObject) server.getState().getJSONArray("profiles").get(0)).put("user_sign", "换了签名");
        int loads = server.hits("users/center/userInfo");
        new ScrollStateCallback(fra).onRefresh(true);
        TestServer.waitFor(() -> "换了签名".equals(text(ViewIds.userSign)));
        assertEquals(loads + 1, server.hits("users/center/userInfo"));
    }

    @Test
    public void theLocalDraftCountsAmongTheArticles() throws Exception {
        BtApp.getDraftStore().saveDraftJson("{\"title\":\"草稿\",\"localCoverPath\":\"/sdcard/cover.png\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fra.loadUserInfo();
        TextView articles = (TextView) fra.getView().findViewById(ViewIds.articleCount);
        TestServer.waitFor(() -> "2篇文章".equals(articles.getText().toString()));
        ArticleDraftManager.getInstance().notifyCleared();
        assertEquals("1篇文章", articles.getText().toString());
        BtApp.getDraftStore().clear();
    }
}
