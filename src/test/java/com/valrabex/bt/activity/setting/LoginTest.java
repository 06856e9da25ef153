/*
 * Exercises the login screen against TestServer. setUp opens MainAct, asks Login to start from it,
 * and builds that Login from the recorded intent. submit() fills both fields, clicks and waits for
 * any new toast, which every outcome here produces. sendCode() fills the phone number, requests an
 * SMS and returns the code the server stored. serverUser, savedUser and broadcast are shared with
 * the report, settings, search and topic tests.
 */
package com.valrabex.bt.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.CookieManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.MainAct;
import com.valrabex.bt.config.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ApiServer server;
    private MainAct host;
    private Login login;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        host = Robolectric.setupActivity(MainAct.class);
        Login.start(host);
        login = Robolectric.buildActivity(Login.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @After
    public void waitForLoads() throws Exception {
        TestServer.waitForLoads(host);
    }

    /** The account in the server's state. */
    static JSONObject serverUser(ApiServer server, String userId) {
        // Scans state.users in order; returns null when no account has the id, so a caller
        // chaining getString would then throw.
        for (Object user : server.getState().getJSONArray("users")) {
            if (userId.equals(((JSONObject) user).getString("user_id"))) {
                return (JSONObject) user;
            }
        }
        return null;
    }

    /** A user as the app keeps it after a login. */
    public static User savedUser(String userId, String token) {
        // Only the id and token are set; nickname and the other fields stay empty, so tests that
        // need them log in through the server instead.
        User user = new User();
        user.setUser_id(userId);
        user.setAccess_token(token);
        return user;
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void submit(String username, String password) throws InterruptedException {
        type(ViewIds.usernameEdit, username);
        type(ViewIds.passwordEdit, password);
        // ShadowToast keeps earlier toasts, so the count is taken before the click and the wait is
        // for it to grow; this still works when the same message is shown twice in a row.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(ViewIds.submitButton).performClick();
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    static boolean broadcast(String action) {
        // Looks at every broadcast the application sent during the test, so it reports whether the
        // action was sent at all, not when or how often.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loginSavesTheUserSyncsCookiesAndBroadcasts() throws Exception {
        submit("13800000001", "123456");
        // The screen closes itself only when the login succeeds.
        assertTrue(login.isFinishing());
        User user = BtApp.getUserManager().getLoginUser();
        assertEquals("1", user.getUser_id());
        assertEquals("半糖小姐", user.getNickname());
        // The token is read from server state rather than written out, so the test follows
        // whatever token the server issues.
        String token = serverUser(server, "1").getString("access_token");
        assertEquals(token, user.getAccess_token());
        // The same token must also be set as oauth_token in the cookie for the API host.
        assertTrue(CookieManager.getInstance().getCookie(ApiConfig.API_HOST).contains("oauth_token=" + token));
        assertTrue(broadcast("com.valrabex.bt.login"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        submit("13800000001", "654321");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(BtApp.getUserManager().getLoginUser());
        assertFalse(broadcast("com.valrabex.bt.login"));
    }

    @Test
    public void emptyFieldSendsNothing() throws Exception {
        // The first submit has only the password empty and the second only the phone number, so
        // each field's check is reached separately; the zero hit count covers both.
        submit("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        submit("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.hits("user/login"));
    }

    private String sendCode(String username, String typeId) throws InterruptedException {
        type(ViewIds.usernameEdit, username);
        login.findViewById(ViewIds.sendCodeButton).performClick();
        // Waits for exactly one send, so sendCode is called once per test; it also reads sms_codes
        // at index 0.
        TestServer.waitFor(() -> server.hits("sms/send") == 1);
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sms = server.getState().getJSONArray("sms_codes").getJSONObject(0);
        // The register path passes type 1 and the reset path type 2, so this checks which form
        // asked for the code.
        assertEquals(typeId, sms.getString("type_id"));
        return sms.getString("code");
    }

    @Test
    public void registerWithTheSmsCodeLogsTheNewUserIn() throws Exception {
        // Switching the form to registration before the code is requested is what makes the code
        // get stored with type 1.
        login.findViewById(ViewIds.registerButton).performClick();
        type(ViewIds.codeEdit, sendCode("13900000009", "1"));
        submit("13900000009", "abc123");
        assertTrue(login.isFinishing());
        User user = BtApp.getUserManager().getLoginUser();
        // The server keeps the new password exactly as typed, and the saved user's id finds the
        // new account.
        assertEquals("abc123", serverUser(server, user.getUser_id()).getString("password"));
        // The nickname ends with the last four digits of the phone number: 13900000009 gives 0009.
        assertEquals("糖友0009", user.getNickname());
    }

    @Test
    public void resetPasswordNeedsTheRightCodeThenTheNewPasswordLogsIn() throws Exception {
        login.findViewById(ViewIds.forgetButton).performClick();
        String code = sendCode("13800000002", "2");
        // Picks a code sure to differ from the real one: 000000, or 111111 when the real code is
        // 000000.
        type(ViewIds.codeEdit, code.equals("000000") ? "111111" : "000000");
        submit("13800000002", "newpass");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code is refused before the password endpoint is ever called.
        assertEquals(0, server.hits("user/password"));

        type(ViewIds.codeEdit, code);
        submit("13800000002", "newpass");
        assertEquals("密码已重置，请登录", ShadowToast.getTextOfLatestToast());
        // The same form now logs in as user 2 with the new password.
        submit("13800000002", "newpass");
        assertEquals("2", BtApp.getUserManager().getLoginUser().getUser_id());
    }

    @Test
    public void thirdPartySignInKeepsItsUser() throws Exception {
        String firstId = null;
        // Two sign-ins with the same name; the second must return the first account's id, and
        // clearUser between them forces a real second request, as the two oauth hits show.
        for (int i = 0; i < 2; i++) {
            login.findViewById(ViewIds.weiboButton).performClick();
            // The dialog's view is itself the EditText, where the third-party name is typed.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) shadowOf(dialog).getView()).setText("weibo_fan");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestServer.waitFor(() -> BtApp.getUserManager().getLoginUser() != null);
            User user = BtApp.getUserManager().getLoginUser();
            assertEquals("weibo_fan", user.getNickname());
            assertTrue(firstId == null || firstId.equals(user.getUser_id()));
            firstId = user.getUser_id();
            BtApp.getUserManager().clearUser();
        }
        assertEquals(2, server.hits("user/oauth"));
    }
}
