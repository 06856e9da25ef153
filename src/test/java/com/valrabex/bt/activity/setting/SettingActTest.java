/*
 * Tests the settings screen from a real MainAct host against TestServer. next() builds whichever
 * activity the host started last, so each start call must be followed by exactly one next();
 * openSettings and login both rely on this. login goes through the Login screen with the shared
 * password and waits until a user is saved. personalTabShows opens the Personal tab and waits for
 * its nickname and article count. The tests cover switching accounts through logout, what logout
 * clears, and sending feedback.
 */
package com.valrabex.bt.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.MainAct;
import com.valrabex.bt.activity.main.PersonalFra;
import com.valrabex.bt.config.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActTest {

    private ApiServer server;
    private MainAct host;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        host = Robolectric.setupActivity(MainAct.class);
    }

    @After
    public void waitForLoads() throws Exception {
        TestServer.waitForLoads(host);
    }

    private <T extends android.app.Activity> T next(Class<T> type) {
        // getNextStartedActivity consumes the intent, so a second call with no start in between
        // gets null and building the activity fails.
        return Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private SettingAct openSettings() {
        SettingAct.start(host, "");
        // The second argument is passed as an empty string.
        return next(SettingAct.class);
    }

    private void login(String username) throws InterruptedException {
        Login.start(host);
        Login login = next(Login.class);
        ((EditText) login.findViewById(ViewIds.usernameEdit)).setText(username);
        ((EditText) login.findViewById(ViewIds.passwordEdit)).setText("123456");
        login.findViewById(ViewIds.submitButton).performClick();
        // Waits for a saved user rather than a toast, because only a successful login sets one.
        TestServer.waitFor(() -> BtApp.getUserManager().getLoginUser() != null);
    }

    /** The Personal tab, opened; waits until it shows the nickname and the article count. */
    private void personalTabShows(String nickname, String articles) throws InterruptedException {
        host.findViewById(ViewIds.tab_personal).performClick();
        // Idling the main looper runs the pending fragment transaction, so PersonalFra is in the
        // manager before the lookup; without it, get() on the empty result would throw.
        shadowOf(Looper.getMainLooper()).idle();
        View personal = host.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PersonalFra).findFirst().get().getView();
        // Both texts are awaited together, so after a switch of account neither may still show the
        // earlier user's data.
        TestServer.waitFor(() -> nickname.equals(((TextView) personal.findViewById(ViewIds.nickname)).getText().toString())
                && articles.equals(((TextView) personal.findViewById(ViewIds.articleCount)).getText().toString()));
    }

    @Test
    public void aLoginAfterALogoutShowsTheNewUserOnThePersonalTab() throws Exception {
        login("13800000001");
        personalTabShows("半糖小姐", "1篇文章");
        // Logs out from a settings screen opened on top of the same host whose Personal tab is
        // then checked again.
        openSettings().findViewById(ViewIds.logoutButton).performClick();
        // Runs the work that logout queued on the main looper before the next login starts.
        shadowOf(Looper.getMainLooper()).idle();
        login("13800000002");
        personalTabShows("糖果先生", "1篇文章");
    }

    @Test
    public void logoutClearsWhatLoginSet() throws Exception {
        login("13800000001");

        SettingAct setting = openSettings();
        setting.findViewById(ViewIds.logoutButton).performClick();
        assertNull(BtApp.getUserManager().getLoginUser());
        String cookies = CookieManager.getInstance().getCookie(ApiConfig.API_HOST);
        // A null cookie string is also accepted, which CookieManager returns once nothing is set
        // for the host.
        assertTrue(cookies == null || !cookies.contains("oauth_token"));
        assertTrue(LoginTest.broadcast("com.valrabex.bt.logout"));
        assertTrue(setting.isFinishing());
        // A settings screen opened with nobody logged in hides the logout button.
        assertEquals(View.GONE, openSettings().findViewById(ViewIds.logoutButton).getVisibility());
    }

    @Test
    public void feedbackIsSentWithTheUserAndNeedsContent() throws Exception {
        // Saved directly rather than through the login screen; feedback needs only the user id and
        // token.
        BtApp.getUserManager().saveUser(LoginTest.savedUser("2", "token-user-2"));
        SettingAct setting = openSettings();
        setting.findViewById(ViewIds.feedbackButton).performClick();
        // The first click with both fields empty only toasts; feedbacks is read later at index 0,
        // which also shows that this click stored nothing.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) setting.findViewById(ViewIds.feedbackEdit)).setText("希望加个夜间模式");
        ((EditText) setting.findViewById(ViewIds.contactEdit)).setText("qq 10000");
        setting.findViewById(ViewIds.feedbackButton).performClick();
        TestServer.waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject feedback = server.getState().getJSONArray("feedbacks").getJSONObject(0);
        assertEquals("2", feedback.getString("user_id"));
        assertEquals("希望加个夜间模式", feedback.getString("content"));
        assertEquals("qq 10000", feedback.getString("contact"));
    }
}
