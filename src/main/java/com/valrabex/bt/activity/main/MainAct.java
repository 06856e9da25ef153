/*
 * Hosts the home tabs and wires them to app-wide state. initContentView registers the activity
 * with the unread-message and theme managers and with a broadcast receiver, and onDestroy undoes
 * all three. MainTabBar asks it, as TabGuard, before opening the Personal or Messages tab.
 * AvatarImageLoader reports back through onAvatarLoaded, and unread counts become tab badges. A
 * link passed by start is launched on create; sign-in results are handled here, and avatar-picker
 * and info-editor results are passed on to PersonalFra.
 */
package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.androidex.util.ViewUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.personal.SignInAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.bean.community.message.UnreadNoticeMsgResult;
import com.valrabex.bt.bean.community.message.UnreadPagMsgResult;
import com.valrabex.bt.dialog.ShareContentDialog;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.message.unread.UnreadMsgListener;
import com.valrabex.bt.message.unread.UnreadMsgManager;
import com.valrabex.bt.theme.ThemeApplier;
import com.valrabex.bt.theme.ThemeBinder;
import com.valrabex.bt.theme.ThemeListener;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.trade.LoginUtil;
import com.valrabex.bt.trade.SchemeLauncher;

/**
 * The main screen: the tab content above the tab bar. Messages and Personal ask a logged-out user
 * to log in; login, logout and user changes reach the tabs through AccountChangeReceiver.
 */
public class MainAct extends BtFragmentActivity implements TabGuard, UnreadMsgListener, AvatarLoadCallback, ThemeListener {

    /**
     * Intent extra key for the entry link; onCreate reads it and hands it to SchemeLauncher.
     */
    static final String EXTRA_URL = "url";

    private MainTabBar tabBar;
    private AccountChangeReceiver accountReceiver;
    private AvatarImageLoader avatarLoader;

    /** Opens the main screen; a non-empty url is the link the user came in by. */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, MainAct.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityMain);
        // The link is read from the intent that created the activity; it may be null when the
        // screen was started without start.
        SchemeLauncher.launchUrl(this, getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void applyTheme() {
        ThemeManager.getInstance().applyMainTheme(this);
    }

    @Override
    protected void initData() {
        // initContentView uses this loader, so it must exist before that call.
        avatarLoader = new AvatarImageLoader(this);
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        tabBar = new MainTabBar(this, getWindow().getDecorView());
        // The guard is set before any tab is selected, so later taps on Personal or Messages go
        // through canOpenPersonalTab and canOpenMessageTab.
        tabBar.setTabGuard(this);
        tabBar.selectHomeTab();
        // Only a logged-in user has an avatar to load; otherwise the tab bar waits for a login
        // broadcast.
        if (LoginUtil.isLogin()) {
            avatarLoader.loadAvatar();
        }

        // Only the logout action is tested by name in onAccountChanged, so every other action
        // added here is treated as a login or user change.
        IntentFilter filter = new IntentFilter("com.valrabex.bt.logout");
        filter.addAction("com.valrabex.bt.login");
        filter.addAction("com.valrabex.bt.user.change.info");
        accountReceiver = new AccountChangeReceiver(this);
        // This registration is undone in onDestroy; until then the receiver holds this activity.
        registerReceiver(accountReceiver, filter);
        UnreadMsgManager.getInstance().registerListener(this);
        ThemeManager.getInstance().registerListener(this);
        // Applies the current theme now with type 0; later changes arrive through the listener
        // registered just above.
        onThemeChanged(0);

        // The first start shows the bubble over the publish tab.
        if (BtApp.getPreference().getLaunchCount() <= 1) {
            // The bubble is added hidden to the content root so it sits over the layout.
            // ShowBubbleRunnable shows it later, but only if the activity is not finishing by
            // then.
            ScaleBubble bubble = new ScaleBubble(this);
            ViewUtil.hideView(bubble.getContentView());
            ((ViewGroup) findViewById(android.R.id.content)).addView(bubble.getContentView());
            // The task is posted to the decor view's queue with a 1000 ms delay.
            getWindow().getDecorView().postDelayed(new ShowBubbleRunnable(this, bubble), 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread counts are refreshed every time the screen returns, but only for a logged-in
        // user; the counts come back as badges through the UnreadMsgListener methods.
        if (LoginUtil.isLogin()) {
            UnreadMsgManager.getInstance().refreshUnread();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes each registration made in initContentView. unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        unregisterReceiver(accountReceiver);
        UnreadMsgManager.getInstance().unregisterListener(this);
        ThemeManager.getInstance().unregisterListener(this);
        avatarLoader.cancelLoad();
    }

    /** Logout resets the tabs to home; login and a changed user show the user's avatar. */
    void onAccountChanged(Intent intent) {
        // The constant comes first, so a null action takes the else branch instead of throwing;
        // login and user change both take that branch.
        if ("com.valrabex.bt.logout".equals(intent.getAction())) {
            tabBar.resetTabs();
            tabBar.selectHomeTab();
        } else {
            avatarLoader.loadAvatar();
            UnreadMsgManager.getInstance().refreshUnread();
        }
    }

    @Override
    public void onAvatarLoaded(String filePath) {
        // A null path gives the tab bar null instead of the user; otherwise it gets the current
        // user from the user manager.
        tabBar.onUserChanged(filePath == null ? null : BtApp.getUserManager().getUser());
    }

    // TabGuard: true opens the tab; a logged-out user is sent to log in.
    @Override
    public boolean canOpenPersonalTab() {
        return requireLogin();
    }

    @Override
    public boolean canOpenMessageTab() {
        return requireLogin();
    }

    /**
     * Shared by both guards. It returns true for a logged-in user; otherwise it opens Login and
     * returns false, so the tab stays closed.
     */
    private boolean requireLogin() {
        if (LoginUtil.isLogin()) {
            return true;
        }
        Login.start(this);
        return false;
    }

    @Override
    public void onUnreadNoticeMsg(UnreadNoticeMsgResult result) {
        // Notice counts feed the Messages badge, and pag counts below feed the Community badge.
        tabBar.updateMessageBadge(result);
    }

    @Override
    public void onUnreadPagMsg(UnreadPagMsgResult result) {
        tabBar.updateCommunityBadge(result);
    }

    @Override
    public void onThemeChanged(int type) {
        // The colour is resolved from the activity's theme each time, so a theme switch picks up
        // the new value.
        int background = ThemeApplier.resolveThemeData(getTheme(), ColorIds.bg_primary);
        ViewGroup tabs = (ViewGroup) findViewById(ViewIds.tab_bar);
        tabs.setBackgroundColor(background);
        // a tab shows the window where it has no background of its own
        getWindow().setBackgroundDrawable(new ColorDrawable(background));
        // Colours every tab_text view inside the tab bar with text_primary and applies the result
        // with the same type.
        new ThemeBinder(this).bindGroupTextColor(tabs, ViewIds.tab_text, ColorIds.text_primary).createApplier().applyTheme(type);
    }

    /** The avatar picker (21) and the info editor (2) were started from here for PersonalFra. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A sign-in result is handled here; codes 21 and 2 are then passed on.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SignInAct.REQUEST_SIGN_IN && resultCode == RESULT_OK) {
            // credits falls back to 0 when the result has no such extra.
            showSignInShare(data.getIntExtra("credits", 0));
        }
        // The results go to every PersonalFra among the support fragments. getFragments can return
        // null entries, and instanceof skips them.
        if (requestCode == 21 || requestCode == 2) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PersonalFra) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /** After a daily sign-in: offers to share it; SignInShareListener records the share. */
    private void showSignInShare(int credits) {
        // The title and content are fixed, with the credits count appended; for example, credits 5
        // makes the content end in 5.
        ShareContentDialog dialog = new ShareContentDialog(this);
        dialog.setShareMode(ShareDialog.MODE_DEFAULT);
        dialog.setShareTitle("每日签到");
        dialog.setContent("我今天签到了，积分 " + credits);
        dialog.setOnShareItemClickListener(new SignInShareListener(this));
        dialog.show();
    }
}
