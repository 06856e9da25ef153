/*
 * Fragment for the messages tab: a view pager of child pages from MessageCenterPagerAdapter with a
 * tab strip above it, re-coloured on each theme change. The host can hand it a page index before
 * it is added; initContentView applies that index once the pager exists and then clears it.
 * handlePendingAction can also be called later to switch pages. The fragment registers with
 * ThemeManager when its activity is created and unregisters in onDestroy.
 */
package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.androidex.util.NumberUtil;
import com.androidex.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.message.UnreadNoticeMsgResult;
import com.valrabex.bt.theme.ThemeApplier;
import com.valrabex.bt.theme.ThemeListener;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.trade.FontUtil;
import com.valrabex.lib.activity.JzydFragment;

/**
 * The messages tab: likes, comments and notices, one notice list a page.
 */
public class MessageCenterFra extends JzydFragment implements ThemeListener {

    private ViewPager viewPager;
    private TabStripIndicator tabIndicator;
    private TextView titleView;
    private UnreadNoticeMsgResult unreadNoticeMsg;
    /**
     * Held until initContentView, then set to null so it is applied only once.
     */
    private String pendingAction;

    public static MessageCenterFra newInstance(Activity activity) {
        return (MessageCenterFra) Fragment.instantiate(activity, MessageCenterFra.class.getName());
    }

    /** The unread count known when the tab opened. */
    public void setUnreadNoticeMsg(UnreadNoticeMsgResult result) {
        unreadNoticeMsg = result;
    }

    /** The page to show first (its index), given before the fragment is added. */
    public void setPendingAction(String action) {
        pendingAction = action;
    }

    /** Shows the page the action names (its index). */
    public void handlePendingAction(String action) {
        // The default -1 fails the range check. Example: with three pages, action "1" shows page
        // 1, while "3" is ignored.
        int page = NumberUtil.parseInt(action, -1);
        // viewPager is null until initContentView runs, so an early call does nothing;
        // setPendingAction covers that case.
        if (viewPager != null && page >= 0 && page < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(page);
        }
    }

    @Override
    protected boolean isTitleOverlay() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(LayoutIds.fragmentMessageCenter);
        ThemeManager.getInstance().registerListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeManager.getInstance().unregisterListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        titleView = getFrameView().addTitleMiddleTextView("消息");
        FontUtil.applyFont(titleView);
    }

    @Override
    protected void initContentView() {
        viewPager = (ViewPager) findViewById(ViewIds.viewPager);
        // Keeps up to two pages on each side alive, so neighbouring lists are not rebuilt on a
        // swipe.
        viewPager.setOffscreenPageLimit(2);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new MessageCenterPagerAdapter(this, getActivity(), getChildFragmentManager()));
        tabIndicator = (TabStripIndicator) findViewById(ViewIds.tabIndicator);
        tabIndicator.setTypeface(FontUtil.getTypeface());
        tabIndicator.setTabsExpand(true);
        tabIndicator.setViewPager(viewPager);
        // Must run after the adapter is set, because the range check reads the adapter's count.
        handlePendingAction(pendingAction);
        pendingAction = null;
        // Colours the views now with type 0; later themes arrive through the listener registered
        // in onActivityCreated.
        onThemeChanged(0);
    }

    @Override
    public void onThemeChanged(int type) {
        // Returns early when isFinishing is true, so a late theme change never touches the views.
        if (isFinishing()) {
            return;
        }
        // Each colour or drawable is read from the activity's current theme at call time.
        getFrameView().setBackgroundColor(ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.pageBackground));
        getTitleBar().setBackgroundResource(ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.titleBarBackground));
        tabIndicator.setBackgroundResource(ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.tabIndicatorBackground));
        tabIndicator.setTextColor(ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.text_secondary));
        tabIndicator.setSelectedTextColor(ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.text_primary));
        titleView.setTextColor(ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.titleTextColor));
    }
}
