/*
 * The badge URL arrives as an extra, and an empty one hides the badge image. Feedback needs
 * non-empty text; it is sent with the trimmed contact and the current access token, and the text
 * field is cleared on success. Logout is shown only to a logged-in user. It clears the saved user
 * and the web cookies, sends the "com.valrabex.bt.logout" broadcast and closes the screen.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.TextUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.cookie.CookieHelper;

/**
 * Settings: the user's badge, feedback to the team, and logging out.
 */
public class SettingAct extends BtActivity implements View.OnClickListener {

    private final int feedbackRequestType = 1;

    private EditText feedbackEdit;
    private EditText contactEdit;

    public static void start(Activity activity, String badgeUrl) {
        Intent intent = new Intent(activity, SettingAct.class);
        intent.putExtra("badgeUrl", badgeUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activitySetting);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("设置");
    }

    @Override
    protected void initContentView() {
        String badgeUrl = getIntent().getStringExtra("badgeUrl");
        AsyncImageView badgeImage = (AsyncImageView) findViewById(ViewIds.badgeImage);
        if (TextUtil.isEmpty(badgeUrl)) {
            badgeImage.setVisibility(View.GONE);
        } else {
            badgeImage.loadImage(badgeUrl);
        }
        feedbackEdit = (EditText) findViewById(ViewIds.feedbackEdit);
        contactEdit = (EditText) findViewById(ViewIds.contactEdit);
        findViewById(ViewIds.feedbackButton).setOnClickListener(this);
        View logoutButton = findViewById(ViewIds.logoutButton);
        logoutButton.setOnClickListener(this);
        // Whether the button shows is decided once, from the login state when the screen opens.
        logoutButton.setVisibility(BtApp.getUserManager().getUser().isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the feedback and logout buttons are registered, so every other click is the logout.
        if (v.getId() == ViewIds.feedbackButton) {
            sendFeedback();
        } else {
            logout();
        }
    }

    private void sendFeedback() {
        String content = feedbackEdit.getText().toString().trim();
        if (content.isEmpty()) {
            showToast("请填写反馈内容");
            return;
        }
        // The contact is optional and is sent trimmed, possibly empty.
        executeHttpTask(feedbackRequestType, ApiRequestFactory.addFeedback(content, contactEdit.getText().toString().trim(),
                BtApp.getUserManager().getUser().getAccess_token()), new AccountCallback(String.class) {
            @Override
            public void onTaskResult(Object result) {
                // Only the feedback text is cleared; the contact stays for the next message.
                feedbackEdit.setText("");
                showToast("感谢您的反馈");
            }
        });
    }

    private void logout() {
        // The saved user and the cookies are cleared before the broadcast goes out.
        BtApp.getUserManager().clearUser();
        CookieHelper.clear();
        sendBroadcast(new Intent("com.valrabex.bt.logout"));
        showToast("已退出登录");
        finish();
    }
}
