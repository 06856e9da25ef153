/*
 * Builds another user's page from PersonalHeader and a PersonalTabAdapter pager with a tab strip,
 * all inside a ScrollableLayout. The header first shows the nickname and avatar passed in the
 * intent. loadUserInfo then fetches the full UserInfo and fills the header, the follow button and
 * the publish tab. The activity also watches FollowManager, so any follow change for this user
 * reloads the info. The static helpers followText and follow are shared with the user lists in
 * PersonalFollowAct.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidex.util.NumberUtil;
import com.androidex.view.pager.indicator.TabStripIndicator;
import com.androidex.view.scrolllayout.ScrollableLayout;
import com.androidex.widget.OnWidgetViewClickListener;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.main.PersonalHeader;
import com.valrabex.bt.activity.main.PersonalFra;
import com.valrabex.bt.activity.main.PersonalTabAdapter;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.bt.manager.post.FollowManager;
import com.valrabex.bt.manager.post.FollowObserver;
import com.valrabex.bt.trade.LoginUtil;
import com.valrabex.lib.http.HttpTaskListener;

/**
 * Another user's page: the personal centre's header and tabs for that user, and a button that
 * follows or unfollows them.
 */
public class OtherPersonalAct extends BtFragmentActivity implements OnWidgetViewClickListener, View.OnClickListener, FollowObserver {

    private String userId;
    private UserInfo userInfo;
    private PersonalHeader header;
    private TextView followButton;
    private ScrollableLayout scrollLayout;
    private ViewPager viewPager;
    private PersonalTabAdapter pagerAdapter;

    public static void launch(Activity activity, String userId, String nickname, String avatar) {
        activity.startActivity(new Intent(activity, OtherPersonalAct.class).putExtra("userId", userId).putExtra("nickname", nickname).putExtra("avatar", avatar));
    }

    /** A user link, bantang://com.valrabex.BanTang/users/detail?id=... */
    public static void startByUri(Activity activity, String url) {
        // Takes the id query parameter, which getQueryParameter returns as null when it is absent;
        // nickname and avatar stay empty until the info loads.
        launch(activity, Uri.parse(url).getQueryParameter("id"), "", "");
    }

    /** What a follow button shows for the user. */
    public static String followText(UserInfo user) {
        // Mutual follow is checked first. Example: when isBothAttention and isAttention are both
        // true, the mutual label is shown.
        return user.isBothAttention() ? "互相关注" : user.isAttention() ? "已关注" : "关注";
    }

    /** Follows the user, or unfollows a followed one; a logged-out user is asked to log in. */
    static void follow(Activity activity, UserInfo user) {
        if (!LoginUtil.isLogin()) {
            Login.start(activity);
        } else {
            // Asks for the opposite of the current state, so a followed user is unfollowed.
            FollowManager.getInstance().follow(user.getUser_id(), !user.isAttention());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fragmentPersonal);
        // Registered here and removed in onDestroy.
        FollowManager.getInstance().registerListener(this);
        // The reply's callback uses header, followButton and pagerAdapter, so those must be set up
        // before the reply arrives.
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FollowManager.getInstance().unregisterListener(this);
    }

    @Override
    protected void initData() {
        // Read once; every request and every list opened from this screen uses this id.
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("个人主页");
        // Hidden until the info loads, and it stays hidden on the logged-in user's own page.
        followButton = addTitleRightTextView("", this);
        followButton.setVisibility(View.GONE);
    }

    @Override
    protected void initContentView() {
        scrollLayout = (ScrollableLayout) findViewById(ViewIds.scrollLayout);
        header = new PersonalHeader(this, false);
        header.setOnWidgetViewClickListener(this);
        ((ViewGroup) findViewById(ViewIds.headerContainer)).addView(header.getContentView());
        // A placeholder with only nickname and avatar, so the header shows something before the
        // request returns.
        UserInfo known = new UserInfo();
        known.setNickname(getIntent().getStringExtra("nickname"));
        known.setAvatar(getIntent().getStringExtra("avatar"));
        header.setUserInfo(known);

        // Built with this user's id and the same tab titles that PersonalFra uses.
        pagerAdapter = new PersonalTabAdapter(userId, this, getSupportFragmentManager());
        pagerAdapter.setData(PersonalFra.getTabTitles());
        viewPager = (ViewPager) findViewById(ViewIds.viewPager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // Each selected page's fragment becomes the scroll layout's current scrollable container,
        // starting with page 0 below.
        scrollLayout.setViewPager(viewPager);
        TabStripIndicator tabIndicator = (TabStripIndicator) findViewById(ViewIds.tabIndicator);
        tabIndicator.setTabsExpand(true);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Updated on every page change, so the container always matches the visible tab.
                scrollLayout.getHelper().setCurrentScrollableContainer(pagerAdapter.getTabFragment(viewPager, position));
            }
        });
        scrollLayout.getHelper().setCurrentScrollableContainer(pagerAdapter.getTabFragment(viewPager, 0));
    }

    private void loadUserInfo() {
        // Also run again from onFollowChanged, so each reply refreshes every view that depends on
        // the info.
        executeHttpTask(1, ApiRequestFactory.userInfo(userId), new HttpTaskListener(UserInfo.class) {
            @Override
            public void onTaskResult(Object result) {
                // Each reply replaces the stored info. The publish tab is taken to be page 2 and
                // gets the topic count, parsed with 0 as its default.
                userInfo = (UserInfo) result;
                header.setUserInfo(userInfo);
                followButton.setText(followText(userInfo));
                // The follow button is hidden when this user's id equals the logged-in user's id.
                boolean self = userId.equals(BtApp.getUserManager().getUser().getUser_id());
                followButton.setVisibility(self ? View.GONE : View.VISIBLE);
                ((TabContentPublishFra) pagerAdapter.getTabFragment(viewPager, 2)).updatePublishInfo(
                        NumberUtil.parseInt(userInfo.getArticle_topic_count(), 0), userInfo.getLast_article_topic_pic());
            }
        });
    }

    /** The follow button in the title. */
    @Override
    public void onClick(View view) {
        // userInfo is null before the first reply, but the button stays hidden until that reply
        // sets it up.
        follow(this, userInfo);
    }

    @Override
    public void onWidgetViewClick(View view) {
        // Only follow and fans clicks are handled. Cover clicks also arrive here and are ignored,
        // and with self false the edit fields send none.
        if (view.getId() == ViewIds.followButton) {
            PersonalFollowAct.start(this, userId);
        } else if (view.getId() == ViewIds.fansButton) {
            PersonalFansAct.start(this, userId);
        }
    }

    /** The button and the fans count show the server's state again. */
    @Override
    public void onFollowChanged(String userId, boolean followed) {
        // Changes for other users are ignored; a change for this user fetches the info again, so
        // the button label follows the server.
        if (userId.equals(this.userId)) {
            loadUserInfo();
        }
    }
}
