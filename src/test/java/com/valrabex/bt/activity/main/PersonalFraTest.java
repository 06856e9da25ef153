/*
 * Tests the profile fragment inside the main activity against a local API server. Each test starts
 * the server, saves user "1" as logged in, and attaches a fresh fragment. It then drives clicks
 * and activity results and checks both the fragment's views and the server's recorded state. Child
 * screens (photo picker, info editor, fans list) are built by Robolectric from the intents the
 * host recorded. Their results are handed back by calling the fragment's onActivityResult
 * directly. The After hook waits for outstanding loads so no request runs on into the next test.
 */
package com.valrabex.bt.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.PostTestUtil;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.album.PhotoClipPickerActivity;
import com.valrabex.bt.activity.personal.EditInfoAct;
import com.valrabex.bt.activity.personal.PersonalFansAct;
import com.valrabex.bt.activity.personal.TabContentWishFra;
import com.valrabex.bt.activity.setting.LoginTest;
import com.valrabex.bt.config.ApiConfig;
import com.valrabex.bt.manager.draft.article.ArticleDraftManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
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
        // The user is saved before the activity is set up, so the fragment's first load already
        // runs as user "1" with this token.
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", "token-user-1"));
        ApiConfig.needRefresh = true;
        host = Robolectric.setupActivity(MainAct.class);
        fra = PersonalFra.newInstance(host);
        // commitNow attaches the fragment synchronously, so getView is non-null as soon as a test
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(ViewIds.fragment_container, fra).commitNow();
    }

    @After
    public void waitForLoads() throws Exception {
        TestServer.waitForLoads(host);
    }

    /**
     * Reads a TextView in the fragment's own view; used only after the view exists.
     */
    private String text(int id) {
        return ((TextView) fra.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserTheTabsAndRefreshesOnPull() throws Exception {
        // The profile arrives asynchronously, so the test polls until the nickname is filled in
        // rather than asserting at once.
        TestServer.waitFor(() -> "半糖小姐".equals(text(ViewIds.nickname)));
        assertEquals("生活需要一点甜", text(ViewIds.userSign));
        // Idling the main looper for a second runs posted and delayed tasks, so the pager has
        // created its three tab pages before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, fra.viewPager.getChildCount());
        TabContentWishFra wish = (TabContentWishFra) fra.pagerAdapter.getTabFragment(fra.viewPager, 0);
        TestServer.waitFor(() -> wish.getXListView().getAdapter() != null && wish.getXListView().getAdapter().getCount() > 3);
        TextView articles = (TextView) fra.getView().findViewById(ViewIds.articleCount);
        TestServer.waitFor(() -> "1篇文章".equals(articles.getText().toString()));

        ((JSONObject) server.getState().getJSONArray("profiles").get(0)).put("user_sign", "换了签名");
        // Taking the hit count before the refresh lets the last assertion prove exactly one extra
        // profile request.
        int loads = server.hits("users/center/userInfo");
        // Calling onRefresh(true) stands in for the user's pull-to-refresh gesture.
        new ScrollStateCallback(fra).onRefresh(true);
        TestServer.waitFor(() -> "换了签名".equals(text(ViewIds.userSign)));
        assertEquals(loads + 1, server.hits("users/center/userInfo"));
    }

    @Test
    public void theLocalDraftCountsAmongTheArticles() throws Exception {
        // One saved local draft plus the server's one article should make the count read "2篇文章"
        // instead of "1篇文章".
        BtApp.getDraftStore().saveDraftJson("{\"title\":\"草稿\",\"localCoverPath\":\"/sdcard/cover.png\"}");
        // The looper is idled so the draft store's work is done before the profile is reloaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fra.loadUserInfo();
        TextView articles = (TextView) fra.getView().findViewById(ViewIds.articleCount);
        // 100: the user info request's code
        TestServer.waitFor(() -> !fra.isHttpTaskRunning(100) && "2篇文章".equals(articles.getText().toString()));
        // The count drops back to one right away with no waitFor, so clearing the drafts updates
        // the view on the same thread without a new request.
        ArticleDraftManager.getInstance().notifyCleared();
        assertEquals("1篇文章", articles.getText().toString());
        // The draft is cleared so it does not add to the counts in other tests.
        BtApp.getDraftStore().clear();
    }

    /** The edit menu's item, clicked; the screen it started for a result. */
    private Intent menuItem(String label) throws Exception {
        // The avatar menu is opened only after the profile has loaded.
        TestServer.waitFor(() -> fra.userInfo != null);
        fra.getView().findViewById(ViewIds.avatar).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        PostTestUtil.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        // Returns the intent the host started for a result, that is, the screen opened by the
        // chosen menu item.
        return shadowOf(host).getNextStartedActivityForResult().intent;
    }

    @Test
    public void avatarIsClippedUploadedAndShown() throws Exception {
        // The clip picker is built from the intent that the "修改头像" item started.
        PhotoClipPickerActivity picker = Robolectric.buildActivity(PhotoClipPickerActivity.class, menuItem("修改头像")).setup().get();
        // The picker starts its own gallery pick for a result; that intent is answered below.
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://gallery/1");
        // A 300×200 PNG is registered at the content URI so the picker can read real image bytes
        // through its content resolver.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Idling lets the picker decode and show the chosen image before "确定" is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        PostTestUtil.clickText(picker.getWindow().getDecorView(), "确定");
        Intent result = shadowOf(picker).getResultIntent();
        // The picker's result carries an avatarPath that must point at a non-empty file on disk.
        assertTrue(new File(result.getStringExtra("avatarPath")).length() > 0);

        // The fragment uploads the clipped file; the saved user's avatar ending in ".jpg" marks
        // the end of the upload.
        fra.onActivityResult(21, Activity.RESULT_OK, result);
        TestServer.waitFor(() -> BtApp.getUserManager().getUser().getAvatar().endsWith(".jpg"));
        String avatar = BtApp.getUserManager().getUser().getAvatar();
        // The server keeps a relative "/img/" path; putting the base URL in its place must give
        // exactly the URL the client saved.
        assertEquals(avatar, server.getState().getJSONArray("users").getJSONObject(0).getString("avatar").replace("/img/", server.getBaseUrl() + "img/"));
        assertTrue(server.getState().getJSONArray("uploads").getJSONObject(0).getBytes("data").length > 0);
    }

    @Test
    public void anEmptyNicknameIsRefusedThenTheEditIsSavedAndShown() throws Exception {
        EditInfoAct edit = Robolectric.buildActivity(EditInfoAct.class, menuItem("修改昵称和个性签名")).setup().get();
        EditText nickname = (EditText) edit.findViewById(ViewIds.nicknameEdit);
        assertEquals("半糖小姐", nickname.getText().toString());
        // A single space is refused like an empty nickname: the toast appears and the editor stays
        // open.
        nickname.setText(" ");
        PostTestUtil.clickText(edit.getWindow().getDecorView(), "保存");
        TestServer.waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());

        nickname.setText("半糖");
        ((EditText) edit.findViewById(ViewIds.signEdit)).setText("新的签名");
        PostTestUtil.clickText(edit.getWindow().getDecorView(), "保存");
        TestServer.waitFor(edit::isFinishing);
        // The editor's result is handed to the fragment, which must show the new nickname and
        // sign; the server and the saved user must hold the nickname too.
        fra.onActivityResult(2, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("半糖", ((TextView) fra.getView().findViewById(ViewIds.nickname)).getText().toString());
        assertEquals("新的签名", ((TextView) fra.getView().findViewById(ViewIds.userSign)).getText().toString());
        assertEquals("半糖", server.getState().getJSONArray("users").getJSONObject(0).getString("nickname"));
        assertEquals("半糖", BtApp.getUserManager().getUser().getNickname());
    }

    @Test
    public void fansAreFollowedBackAndOpenTheirPages() throws Exception {
        fra.getView().findViewById(ViewIds.fansButton).performClick();
        // The fans button starts the fans list activity, which is picked up from the host.
        PersonalFansAct fans = PostTestUtil.startedBy(host);
        ListView list = PostTestUtil.listOf(fans);
        TestServer.waitFor(() -> PostTestUtil.adapter(list).getCount() >= 2);
        // Row 0 is already a mutual follow; row 1 is a fan that user "1" has not followed yet.
        assertEquals("互相关注", ((TextView) PostTestUtil.row(list, 0).findViewById(ViewIds.tv_follow)).getText().toString());
        View row = PostTestUtil.row(list, 1);
        // Following row 1 back must turn its label into "互相关注" and record a follow from user "1"
        // to "1001" on the server.
        PostTestUtil.clickText(row, "关注");
        TestServer.waitFor(() -> "互相关注".equals(((TextView) PostTestUtil.row(list, 1).findViewById(ViewIds.tv_follow)).getText().toString()));
        assertTrue(server.getState().getJSONArray("follows").toJSONString().contains("{\"user_id\":\"1\",\"friend_id\":\"1001\"}"));

        // Clicking the row opens that fan's page, passing "1001" as the userId extra.
        row.performClick();
        assertEquals("1001", shadowOf(fans).getNextStartedActivity().getStringExtra("userId"));
    }

    @Test
    public void aFailedUploadLeavesTheAvatar() throws Exception {
        TestServer.waitFor(() -> fra.userInfo != null);
        String avatar = BtApp.getUserManager().getUser().getAvatar();
        // A path to a missing file makes the upload fail after the token request. The callback is
        // never hit, a "修改失败" toast shows, and the saved avatar is unchanged.
        fra.onActivityResult(21, Activity.RESULT_OK, new Intent().putExtra("avatarPath", "/no/such/file.jpg"));
        TestServer.waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.hits("base/upload/avatarToken"));
        assertEquals(0, server.hits("base/upload/avatarCallBack"));
        assertEquals(avatar, BtApp.getUserManager().getUser().getAvatar());
    }
}
