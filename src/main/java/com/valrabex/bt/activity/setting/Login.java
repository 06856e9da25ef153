/*
 * One screen switches between three modes with setMode, which relabels the title, the button and
 * the password hint, and shows the SMS-code row only outside login mode. submit() checks the
 * fields in order, then sends a login, a register, or, for a reset, a code check followed by
 * resetPassword. Login, register and third-party sign-in all end in LoginCallback, whose User goes
 * to onLogin. Every request reports its failures through AccountCallback.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.androidex.share.SnsSignIn;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.config.ApiConfig;
import com.valrabex.bt.cookie.CookieHelper;
import com.valrabex.lib.util.AccountAuthUtil;

/**
 * Sign in by phone and password, or through a third-party account; the same screen registers a
 * new phone and resets a forgotten password, each with a code sent by SMS. A signed-in user is
 * saved, handed to the web pages and announced by the "com.valrabex.bt.login" broadcast.
 */
public class Login extends BtActivity implements View.OnClickListener, SnsSignIn.Listener {

    /**
     * The mode values index TITLES and PASSWORD_HINTS, so the three arrays must keep this order.
     */
    private static final int MODE_LOGIN = 0;
    private static final int MODE_REGISTER = 1;
    private static final int MODE_RESET = 2;
    private static final String[] TITLES = {"登录", "注册", "找回密码"};
    private static final String[] PASSWORD_HINTS = {"密码", "设置密码", "新密码"};

    /**
     * Submits and code requests are sent under different request types.
     */
    private final int submitRequestType = 1;
    private final int codeRequestType = 2;

    private int mode;
    private TextView titleText;
    private EditText usernameEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private Button submitButton;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, Login.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityLogin);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        titleText = addTitleMiddleTextViewWithBack("");
    }

    @Override
    protected void initContentView() {
        usernameEdit = (EditText) findViewById(ViewIds.usernameEdit);
        codeEdit = (EditText) findViewById(ViewIds.codeEdit);
        passwordEdit = (EditText) findViewById(ViewIds.passwordEdit);
        submitButton = (Button) findViewById(ViewIds.submitButton);
        int[] buttons = {ViewIds.submitButton, ViewIds.sendCodeButton, ViewIds.registerButton,
                ViewIds.forgetButton, ViewIds.weixinButton, ViewIds.weiboButton, ViewIds.qqButton};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        setMode(MODE_LOGIN);
    }

    private void setMode(int mode) {
        this.mode = mode;
        titleText.setText(TITLES[mode]);
        submitButton.setText(TITLES[mode]);
        passwordEdit.setHint(PASSWORD_HINTS[mode]);
        // Login mode hides the code row and shows switchRow; register and reset show the code row
        // and hide switchRow.
        findViewById(ViewIds.codeRow).setVisibility(mode == MODE_LOGIN ? View.GONE : View.VISIBLE);
        findViewById(ViewIds.switchRow).setVisibility(mode == MODE_LOGIN ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back from register or reset returns to login mode instead of closing the screen.
        if (mode != MODE_LOGIN) {
            setMode(MODE_LOGIN);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.submitButton) {
            submit();
        } else if (id == ViewIds.sendCodeButton) {
            sendCode();
        } else if (id == ViewIds.registerButton) {
            setMode(MODE_REGISTER);
        } else if (id == ViewIds.forgetButton) {
            setMode(MODE_RESET);
        } else {
            // Every other registered button is one of the three third-party buttons. Its label
            // text is what SnsSignIn.signIn receives, so changing a label changes what is passed.
            SnsSignIn.signIn(this, ((Button) v).getText().toString(), this);
        }
    }

    private String getUsername() {
        return usernameEdit.getText().toString().trim();
    }

    private void submit() {
        final String username = getUsername();
        // The password is not trimmed, so leading or trailing spaces are kept; the phone number
        // and the code are trimmed.
        final String password = passwordEdit.getText().toString();
        final String code = codeEdit.getText().toString().trim();
        if (username.isEmpty()) {
            showToast("请输入手机号");
        } else if (mode != MODE_LOGIN && code.isEmpty()) {
            showToast("请输入验证码");
        } else if (password.isEmpty()) {
            showToast("请输入密码");
        } else if (mode == MODE_LOGIN) {
            executeHttpTask(submitRequestType, ApiRequestFactory.login(username, password,
                    AccountAuthUtil.createAuth(username, password)), new LoginCallback());
        } else if (mode == MODE_REGISTER) {
            executeHttpTask(submitRequestType, ApiRequestFactory.register(username, password,
                    AccountAuthUtil.createAuth(username, password), code), new LoginCallback());
        } else {
            // A reset takes two requests: the code is checked first, and only on success is
            // resetPassword sent with the same phone, password and code.
            executeHttpTask(submitRequestType, ApiRequestFactory.checkSmsCode(username, code), new AccountCallback(String.class) {
                @Override
                public void onTaskResult(Object result) {
                    resetPassword(username, password, code);
                }
            });
        }
    }

    private void resetPassword(String username, String password, String code) {
        executeHttpTask(submitRequestType, ApiRequestFactory.resetPassword(username, password, code), new AccountCallback(String.class) {
            @Override
            public void onTaskResult(Object result) {
                showToast("密码已重置，请登录");
                // After a reset the screen returns to login mode; it does not sign the user in.
                setMode(MODE_LOGIN);
            }
        });
    }

    /** The code for registering a new phone (type 1) or for resetting its password (type 2). */
    private void sendCode() {
        String username = getUsername();
        if (username.isEmpty()) {
            showToast("请输入手机号");
            return;
        }
        // Every mode other than register, login included, sends the reset type.
        executeHttpTask(codeRequestType, ApiRequestFactory.sendSms(username, mode == MODE_REGISTER ? "1" : "2"), new AccountCallback(String.class) {
            @Override
            public void onTaskResult(Object result) {
                showToast("验证码已发送");
            }
        });
    }

    @Override
    public void onSignIn(SnsSignIn.SnsAccount account) {
        // A third-party sign-in ends in the same LoginCallback as a phone login.
        executeHttpTask(submitRequestType, ApiRequestFactory.oauthLogin(account.userId, account.userId,
                account.nickname, account.token, "", account.platform), new LoginCallback());
    }

    private void onLogin(User user) {
        // The user is saved and the web cookies are synced before the login broadcast goes out;
        // TopicDetailAct.TopicInfoFragment listens for that broadcast.
        BtApp.getUserManager().saveUser(user);
        ApiConfig.needRefresh = true;
        CookieHelper.getInstance().syncUser(user);
        sendBroadcast(new Intent("com.valrabex.bt.login"));
        showToast("登录成功");
        finish();
    }

    /**
     * Shared by login, register and third-party sign-in: the result is a User that goes to
     * onLogin, and failures go through AccountCallback.
     */
    private class LoginCallback extends AccountCallback {

        LoginCallback() {
            super(User.class);
        }

        @Override
        public void onTaskResult(Object result) {
            onLogin((User) result);
        }
    }
}
