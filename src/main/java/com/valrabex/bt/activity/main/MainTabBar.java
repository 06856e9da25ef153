/*
 * Drives the main screen's bottom tab bar. Each tab click goes through onClick, which ignores the
 * already selected tab and asks onTabSelected to switch fragments in the shared container.
 * Fragments are created on first selection and afterwards only shown or hidden. Publishing, and
 * tabs refused by the optional TabGuard, leave the selection unchanged. Unread results and a
 * pending message action that arrive before their fragment exists are held in fields and handed
 * over when it is created. resetTabs drops the community, message and personal fragments so they
 * are rebuilt later.
 */
package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.TextUtil;
import com.androidex.util.ViewUtil;
import com.androidex.widget.BindViewWidget;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.publish.pimage.PImagePickerActivity;
import com.valrabex.bt.bean.community.message.UnreadNoticeMsgResult;
import com.valrabex.bt.bean.community.message.UnreadPagMsgResult;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.dialog.CommentMenuDialog;
import com.valrabex.bt.trade.AppConfig;
import com.valrabex.bt.view.MainTabAvatarView;
import com.valrabex.bt.view.PressTouchListener;
import com.valrabex.lib.stat.Analytics;

public class MainTabBar extends BindViewWidget
        implements View.OnClickListener,
        AppConstants, View.OnLongClickListener {
    private View selectedTab;
    private View homeTab;
    private View communityTab;
    private View messageTab;
    private View personalTab;
    private TextView communityBadge;
    private TextView messageBadge;
    private MainTabAvatarView avatarView;
    /**
     * The fragment showFragment last showed; it is hidden on the next switch.
     */
    private Fragment currentFragment;
    private Fragment homeFragment;
    private CommunityFra communityFragment;
    private MessageCenterFra messageFragment;
    private PersonalFra personalFragment;
    private TabGuard tabGuard;
    /**
     * Unread results held only until the matching fragment is created, then handed over and
     * cleared.
     */
    private UnreadPagMsgResult unreadPostMsg;
    private UnreadNoticeMsgResult unreadNoticeMsg;
    /**
     * Set by setPendingMessageAction and consumed the next time the message tab is selected.
     */
    private String pendingMessageAction;

    public MainTabBar(Activity context, View parent) {
        super(context, parent);
    }

    /**
     * Adds the fragment to the container only on first use, then shows it and hides the previous
     * one in a single transaction. commitAllowingStateLoss keeps the switch from throwing when it
     * runs after the activity has saved its state.
     */
    private void showFragment(Fragment fragment, boolean add) {
        FragmentManager manager = ((MainAct) getActivity()).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        if (add)
            transaction.add(ViewIds.fragment_container, fragment);

        transaction.show(fragment);

        if (currentFragment != null)
            transaction.hide(currentFragment);

        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    // Returns true when the tab must not become the selected one
    private boolean onTabSelected(int tabId) {
        if (tabId == ViewIds.tab_home) {
            if (homeFragment == null) {
                homeFragment = HomeFra.newInstance(getActivity());
                showFragment(homeFragment, true);
            } else {
                showFragment(homeFragment, false);
            }

            Analytics.onEvent(getActivity(), "clickHome");
        } else if (tabId == ViewIds.tab_community) {
            if (communityFragment == null) {
                communityFragment = CommunityFra.newInstance(getActivity());
                // An unread result received before the fragment existed is passed in here. An
                // existing fragment gets nothing, because updateCommunityBadge stores results only
                // while the fragment is null.
                communityFragment.setPendingUnread(unreadPostMsg);
                showFragment(communityFragment, true);
            } else {
                showFragment(communityFragment, false);
            }

            // Selecting the tab consumes any held unread result and hides the badge.
            unreadPostMsg = null;

            ViewUtil.hideView(communityBadge);

            Analytics.onEvent(getActivity(), "click_Community_TabBar");
        } else if (tabId == ViewIds.tab_publish) {
            // The image picker opens and true is returned, so this tab never becomes selected and
            // stays tappable.
            PImagePickerActivity.launch(getActivity());
            Analytics.onEvent(getActivity(), "click_Community_PublishButton");
            return true;
        } else if (tabId == ViewIds.tab_message) {
            // Logged before the guard check, so refused taps are counted too; the personal tab
            // does the same.
            Analytics.onEvent(getActivity(), "CLICK_MAIN_TAB_MESSAGE");

            if (isMessageTabBlocked())
                return true;

            if (messageFragment == null) {
                messageFragment = MessageCenterFra.newInstance(getActivity());
                messageFragment.setUnreadNoticeMsg(unreadNoticeMsg);
                messageFragment.setPendingAction(pendingMessageAction);
                showFragment(messageFragment, true);
            } else {
                showFragment(messageFragment, false);

                // An existing fragment handles a non-empty pending action directly; a new one
                // received it above.
                if (!TextUtil.isEmpty(pendingMessageAction))
                    messageFragment.handlePendingAction(pendingMessageAction);
            }

            // The held result and action are consumed whichever way the fragment was reached, and
            // passing null hides the badge.
            unreadNoticeMsg = null;
            pendingMessageAction = null;

            updateMessageBadge(null);
        } else if (tabId == ViewIds.tab_personal) {
            Analytics.onEvent(getActivity(), "clickPersonalCenter");

            if (isPersonalTabBlocked())
                return true;

            if (personalFragment == null) {
                personalFragment = PersonalFra.newInstance(getActivity());
                showFragment(personalFragment, true);
            } else {
                showFragment(personalFragment, false);
            }
        }

        return false;
    }

    private boolean isPersonalTabBlocked() {
        // A false result from the guard keeps this tab from being selected. Without a guard the tab
        // is always allowed.
        return tabGuard == null ? false : !tabGuard.canOpenPersonalTab();
    }

    private boolean isMessageTabBlocked() {
        return tabGuard == null ? false : !tabGuard.canOpenMessageTab();
    }

    @Override
    protected void onBindView(View parent, Object... params) {
        View view = parent.findViewById(ViewIds.tab_home);
        view.setOnClickListener(this);
        view.setOnTouchListener(new PressTouchListener());
        homeTab = view;

        communityTab = parent.findViewById(ViewIds.tab_community);
        communityTab.setOnClickListener(this);
        communityTab.setOnTouchListener(new PressTouchListener());
        communityBadge = (TextView) parent.findViewById(ViewIds.community_badge);
        // Badges start hidden until an update call reports unread items.
        ViewUtil.hideView(communityBadge);

        view = parent.findViewById(ViewIds.tab_publish);
        view.setOnClickListener(this);
        // Only the publish tab takes long clicks; onLongClick uses them to open the server switch
        // dialog.
        view.setOnLongClickListener(this);
        view.setOnTouchListener(new PressTouchListener());

        messageTab = parent.findViewById(ViewIds.tab_message);
        messageTab.setOnClickListener(this);
        messageTab.setOnTouchListener(new PressTouchListener());
        messageBadge = (TextView) parent.findViewById(ViewIds.message_badge);
        ViewUtil.hideView(messageBadge);

        personalTab = parent.findViewById(ViewIds.tab_personal);
        personalTab.setOnClickListener(this);
        personalTab.setOnTouchListener(new PressTouchListener());

        avatarView = (MainTabAvatarView) parent.findViewById(ViewIds.tab_avatar);
        avatarView.setCircleEnabled(true);
        // The default avatar shows until onUserChanged reports a logged-in user.
        avatarView.showDefaultAvatar();
    }

    private void showServerSwitchDialog() {
        // Item order must match the positions ServerSwitchListener switches on to pick an API
        // host.
        String[] items = {
                "开发",
                "test003",
                "预发布",
                "线上",
        };

        CommentMenuDialog menuDialog = new CommentMenuDialog(getActivity(), items);
        menuDialog.setOnMenuItemClickListener(new ServerSwitchListener(this, menuDialog));
        menuDialog.show();
    }

    public void onUserChanged(User user) {
        // A null user is treated like a logged-out one, which resetTabs relies on.
        if (user == null || !user.isLogin())
            avatarView.showDefaultAvatar();
        else
            avatarView.loadAvatar(user.getAvatar());
    }

    public void setTabGuard(TabGuard tabGuard) {
        this.tabGuard = tabGuard;
    }

    /**
     * Null or a zero total hides the badge and drops any held result. A positive total, capped at
     * 99 (150 becomes 99), shows the badge. The result is held only while the message fragment
     * does not exist yet, so onTabSelected can pass it in.
     */
    public void updateMessageBadge(UnreadNoticeMsgResult result) {
        int unreadMsgCount = 0;
        unreadMsgCount = result == null ? 0 : result.getTotalUnreadMsgCount();
        unreadMsgCount = unreadMsgCount > 99 ? 99 : unreadMsgCount;

        if (unreadMsgCount <= 0) {
            ViewUtil.hideView(messageBadge);
            unreadNoticeMsg = null;
        } else {
            ViewUtil.showView(messageBadge);

            if (messageFragment == null)
                unreadNoticeMsg = result;
        }
    }

    /**
     * Same rule as the message badge without the cap. A positive count shows the badge and is held
     * only if the community fragment has not been created; anything else hides the badge and
     * clears the held result.
     */
    public void updateCommunityBadge(UnreadPagMsgResult result) {
        if (result != null && result.getUnreadMsgCount() > 0) {
            ViewUtil.showView(communityBadge);

            if (communityFragment == null)
                unreadPostMsg = result;
        } else {
            ViewUtil.hideView(communityBadge);

            unreadPostMsg = null;
        }
    }

    /**
     * Stores the action and goes through onClick as if the tab were tapped, so the guard and
     * fragment creation apply. If the message tab is already selected, onClick returns early and
     * the action stays held for the next selection.
     */
    public void setPendingMessageAction(String action) {
        pendingMessageAction = action;
        messageTab.performClick();
    }

    @Override
    public void onClick(View target) {
        // 不选中重复点击的
        if (selectedTab == target)
            return;

        // A true result, from publish or a guarded tab, keeps the old selection highlighted.
        if (!onTabSelected(target.getId())) {
            if (selectedTab != null)
                selectedTab.setSelected(false);

            selectedTab = target;
            selectedTab.setSelected(true);

            // The async image cache is cleared only on a real change of tab.
            AsyncImageView.clearCache();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so the click that opens the picker does not also
        // fire.
        if (AppConfig.defaultEnabled)
            showServerSwitchDialog();

        return true;
    }

    public void selectHomeTab() {
        // performClick runs the normal onClick path, analytics included.
        homeTab.performClick();
    }

    public void selectCommunityTab() {
        if (!isCommunityTabSelected())
            communityTab.performClick();
    }

    /**
     * Clears both badges and the avatar, then removes the community, message and personal
     * fragments in one transaction. Their fields are nulled so the next selection builds fresh
     * ones; the home fragment is kept.
     */
    public void resetTabs() {
        updateCommunityBadge(null);
        updateMessageBadge(null);
        onUserChanged(null);

        if (communityFragment != null)
            communityFragment.clearUnread();

        FragmentManager manager = ((MainAct) getActivity()).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        if (communityFragment != null) {
            transaction.remove(communityFragment);
            communityFragment = null;
        }

        if (messageFragment != null) {
            transaction.remove(messageFragment);
            messageFragment = null;
        }

        if (personalFragment != null) {
            transaction.remove(personalFragment);
            personalFragment = null;
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * False until some tab has been selected, since selectedTab starts null.
     */
    public boolean isMessageTabSelected() {
        return selectedTab != null && selectedTab.getId() == ViewIds.tab_message;
    }

    public boolean isCommunityTabSelected() {
        return selectedTab != null && selectedTab.getId() == ViewIds.tab_community;
    }
}
