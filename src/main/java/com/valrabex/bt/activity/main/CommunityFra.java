/*
 * Community tab of the main screen: a pull-to-refresh list whose header shows banners and
 * categories and whose rows are recommended posts. Page 0 fetches a combined index that rebinds
 * the header and empties the list, and later pages fetch recommended posts. The title bar and a
 * lazily built drawer show unread-message badges from UnreadMsgManager, and pendingUnread holds a
 * result until the view that needs it exists. Theme changes recolour the frame, header, drawer and
 * list rows, and banner auto-scroll follows the tab's visibility.
 */
package com.valrabex.bt.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.androidex.util.DebugUtil;
import com.androidex.util.ViewUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.DimenIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.community.category.CategoryDetailAct;
import com.valrabex.bt.activity.community.group.GroupSquareAct;
import com.valrabex.bt.activity.community.post.HotRecPostListAct;
import com.valrabex.bt.activity.community.post.UserFollowPostListAct;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.TopicArticleAllAct;
import com.valrabex.bt.adapter.community.post.PostAdapter;
import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.common.Category;
import com.valrabex.bt.bean.community.CommunityIndexResult;
import com.valrabex.bt.bean.community.message.UnreadNoticeMsgResult;
import com.valrabex.bt.bean.community.message.UnreadPagMsgResult;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.message.unread.UnreadMsgListener;
import com.valrabex.bt.message.unread.UnreadMsgManager;
import com.valrabex.bt.theme.ThemeApplier;
import com.valrabex.bt.theme.ThemeBinder;
import com.valrabex.bt.theme.ThemeListener;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.trade.SchemeLauncher;
import com.valrabex.lib.http.ApiRequest;

import java.util.List;

public class CommunityFra extends BtHttpFrameXlvFragment<Object> implements AppConstants, ThemeListener, UnreadMsgListener {

	private PostAdapter postAdapter;

	private UnreadBadgeView drawerPanel;
	private CommunityHeaderView headerView;
	/**
	 * Unread result not yet applied to the drawer. onUnreadPagMsg fills it while the drawer is
	 * null, setPendingUnread fills it before the fragment is added, initTitleView reads it, and
	 * showDrawer consumes it.
	 */
	private UnreadPagMsgResult pendingUnread;
	private DiscoverTitleBar titleBar;




	final void openAllArticles() {
		TopicArticleAllAct.start(getActivity());
		trackEvent("CLICK_MAIN_TAB_COMMUNITY_ALL_ARTICLES");
	}

    private void refreshUnreadMsg() {
        // Unread counts are requested only for a logged-in user; this runs on start, on becoming
        // visible and after each page result.
        if (BtApp.getUserManager().getUser().isLogin()) {
            UnreadMsgManager.getInstance().refreshUnread();
        }
    }

	private void showDrawer() {
        // The drawer is built on first open; the buffered unread result is bound then and dropped
        // so it is not applied twice.
        if (drawerPanel == null) {
            drawerPanel = new UnreadBadgeView(getActivity(), getFrameView());
            drawerPanel.bindUnread(pendingUnread);
            pendingUnread = null;
            drawerPanel.setOnWidgetViewClickListener(new CommunityDrawerClickListener(this));
        }
        drawerPanel.show();
    }

	public static CommunityFra newInstance(Context context) {
		// Created without arguments; all content is loaded from the API once the activity is
		// created.
		return (CommunityFra) Fragment.instantiate(context, CommunityFra.class.getName());
	}

	// ==== Listener begin ====

	void onTitleBarClick(View view) {
        // The left icon opens the drawer and the right icon opens the article editor; other views
        // are ignored.
        if (view == titleBar.getLeftIcon()) {
			showDrawer();
			trackEvent("CLICK_MAIN_TAB_COMMUNITY_DRAWER");
        }
        else if (view == titleBar.getRightIcon()) {
			ArticlePublishAct.start(getActivity());
			trackEvent("CLICK_MAIN_TAB_COMMUNITY_ARTICLE_EDIT");
        }
    }

	void onFollowGroupClick(View view) {
		// Both drawer entries require login; a logged-out user goes to Login whichever entry was
		// tapped.
		if (BtApp.getUserManager().getUser().isLogin()) {
			if (view.getId() == ViewIds.followText) {
				UserFollowPostListAct.start(getActivity());
				trackEvent("CLICK_MAIN_TAB_COMMUNITY_DRAWER_FOLLOW_POST");
			} else if (view.getId() == ViewIds.postText) {
				GroupSquareAct.start(getActivity());
				trackEvent("CLICK_MAIN_TAB_COMMUNITY_DRAWER_GROUP");
			}
		} else {
			Login.start(getActivity());
		}
	}

	final void onBannerClick(int position) {
		Banner item = headerView.getBanner(position);
        if (item == null) {
            return;
        }
		// Only the activity banner type needs login. Every other type, and activity banners for
		// logged-in users, go through SchemeLauncher, and the click is counted in both cases.
		if ("activity".equalsIgnoreCase(item.getType())
			&& !BtApp.getUserManager().getUser().isLogin()) {
			Login.start(getActivity());
		}
		else {
			SchemeLauncher.launchByType(getActivity(), item.getType(), item.getExtend(), item.getTitle());
		}
		trackEvent("CLICK_MAIN_TAB_COMMUNITY_BANNER");

		// subject_detail banners are also counted as activity views.
		if ("subject_detail".equals(item.getType())) {
			trackEvent("COUNT_COMMUNITY_ACTIVITY_VIEWS");
		}
	}

	final void onCategoryClick(int position) {
        Category category = headerView.getCategory(position);
        // The category click is tracked even when no category exists at that position.
        if (category != null) {
            CategoryDetailAct.start(getActivity(), category.getId());
        }
		trackEvent("CLICK_MAIN_TAB_COMMUNITY_CATEGORY");
    }

	final void onRecommendPostClick(int position) {
        PostInfo item = postAdapter.getItem(position);
        if (item != null) {
			// Passes the whole loaded list and the tapped position so the next screen can page
			// through the same posts.
			HotRecPostListAct.start(getActivity(), postAdapter.getData(), position);
        }
		trackEvent("CLICK_MAIN_TAB_COMMUNITY_RECOMMEND_POST");
    }

	public void clearUnread() {
        // The null checks cover calls made before initTitleView or before the drawer is first
        // opened; the pending copy is dropped so it cannot reappear later.
        if (titleBar != null) {
			titleBar.updateRedDot(null);
        }
        if (drawerPanel != null) {
			drawerPanel.bindUnread(null);
        }
		pendingUnread = null;
	}

	// ==== Impl begin ====

	@Override
	protected ApiRequest getPageRequest(int nextPageStartIndex, int pageSize) {
		if (DebugUtil.isDebug()) {
			DebugUtil.log(simpleTag(),
					"getPageRequest nextPageStartIndex = " + nextPageStartIndex);
		}
		ApiRequest request;
		// A start index above zero means a recommended-posts page requested from index minus one,
		// so start index 1 requests from 0. Index 0 requests the community index for the current
		// user instead.
		if (nextPageStartIndex > 0) {
			getXListView().setLoadingMode(6);
			request = new ApiRequest(CommunityApi.getHotRecommendPosts(nextPageStartIndex - 1, pageSize), PostInfo.class);
		}
		else {
			getXListView().setLoadingMode(0);
			User user = BtApp.getUserManager().getUser();
			request = new ApiRequest(CommunityApi.getPostIndex(user.getUser_id()), CommunityIndexResult.class);
		}
		return request;
	}

    @Override
	protected void initTitleView() {
		titleBar = new DiscoverTitleBar(getActivity(), getFrameView());
		titleBar.updateRedDot(pendingUnread);
		titleBar.setOnWidgetViewClickListener(new CommunityTitleBarClickListener(this));
	}

	@Override
	protected void initContentView() {
		setPullRefreshEnable(true);

		// Pages hold 18 posts.
		setPageLimit(18);

		postAdapter = new PostAdapter();
		postAdapter.setOnItemViewClickListener(new CommunityPostClickListener(this));

		headerView = new CommunityHeaderView(getActivity());
		headerView.setBannerItemListener(new CommunityBannerClickListener(this));
		headerView.setMoreClickListener(new CommunityMoreClickListener(this));
		headerView.setCategoryItemListener(new CommunityCategoryClickListener(this));

		// Headers and the footer are added before setAdapter, which older ListView versions
		// require; the spacer views pad both ends of the list.
		getXListView().addHeaderView(ViewUtil.createSpaceView(getActivity(), (int) getResources().getDimension(DimenIds.listHeaderSpace)));
		getXListView().addHeaderView(headerView.getContentView());
		getXListView().addFooterView(ViewUtil.createSpaceView(getActivity(), (int) getResources().getDimension(DimenIds.listFooterSpace)));
		getXListView().setAdapter(postAdapter);
	}

	@Override
	public void onThemeChanged(int theme) {
		// Skipped once the host is finishing, because the colour lookup goes through
		// getActivity().
		if (isFinishing()) {
			return;
		}
		getFrameView().setBackgroundColor(ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.pageBackground));

		// The drawer may not have been opened yet. The list binder covers the list background,
		// each post row's background and the tint of three icon views per row.
		titleBar.applyTheme();
		headerView.applyTheme(theme);
		if (drawerPanel != null) {
            drawerPanel.applyTheme();
        }
		(new ThemeBinder(this)).bindBackground(getXListView())
			.bindGroupViewBackground(getXListView(), ViewIds.postItemLayout, ColorIds.itemBackground)
			.bindGroupTint(getXListView(), ViewIds.aiv_post_left, ColorIds.iconTint)
			.bindGroupTint(getXListView(), ViewIds.aiv_post_middle, ColorIds.iconTint)
			.bindGroupTint(getXListView(), ViewIds.aiv_post_right, ColorIds.iconTint)
			.createApplier().applyTheme(theme);
	}

    @Override
    protected boolean invalidateContent(Object obj) {
        // An index result resets the page: the header is bound, the hint hidden, old posts cleared
        // and load-more re-enabled, while lists go to the base class. The method always returns
        // true, so other result types count as handled without any change.
        if (obj instanceof CommunityIndexResult) {
			headerView.bind((CommunityIndexResult) obj);
			headerView.setHintVisible(false);
			postAdapter.clear();
			postAdapter.notifyDataSetChanged();
			setLoadMoreEnable(true);
        }
        else if (obj instanceof List) {
            super.invalidateContent(obj);
        }
        return true;
    }

    @Override
	protected void onListLoaded(List<?> data, boolean firstEntry) {
        // The header hint is shown again once post rows arrive, before the base class adds them.
        headerView.setHintVisible(true);
        super.onListLoaded(data, firstEntry);
    }

	// ==== Life cycle begin ====

	@Override
	public void onActivityCreated( Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The frame is set up first, then the listeners are registered, then the first refresh
		// runs; onDestroy removes the same two listeners.
		initFrame();
		UnreadMsgManager.getInstance().registerListener(this);
        ThemeManager.getInstance().registerListener(this);
		executeFrameRefresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        UnreadMsgManager.getInstance().unregisterListener(this);
        ThemeManager.getInstance().unregisterListener(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding the tab stops banner auto-scroll; showing it again restarts scrolling and
		// refreshes unread counts.
		if (hidden) {
			headerView.stopAutoScroll();
        }
        else {
			headerView.startAutoScroll();
            refreshUnreadMsg();
        }
	}

	@Override
	public void onStart() {
		super.onStart();
		// A hidden tab stays idle on start, and onHiddenChanged starts it when it is shown.
		if (isHidden()) {
            return;
        }
		headerView.startAutoScroll();
        refreshUnreadMsg();
	}

	@Override
	public void onStop() {
		super.onStop();
		headerView.stopAutoScroll();
	}

	@Override
	public void onUnreadNoticeMsg(UnreadNoticeMsgResult noticeMsgResult) {
	}

	@Override
	public void onUnreadPagMsg(UnreadPagMsgResult pagUnread) {
		// The title-bar dot is always updated; the drawer gets the result directly if it exists,
		// and otherwise the result is buffered.
		titleBar.updateRedDot(pagUnread);
        if (drawerPanel == null) {
			pendingUnread = pagUnread;
        }
        else {
            drawerPanel.bindUnread(pagUnread);
			pendingUnread = null;
        }
	}

    @Override
    protected void initData() {

    }

	@Override
	protected void onTaskResult(Object obj) {
		super.onTaskResult(obj);

		// After each result, load-more is stopped once the base class reports no more data.
		if (!hasMoreData()) {
			getXListView().stopLoadMore();
		}
		refreshUnreadMsg();
	}

	public void setPendingUnread(UnreadPagMsgResult pagUnread) {
		// Stored only before the fragment is added, so initTitleView and showDrawer pick it up;
		// once the fragment is added, the value is ignored.
		if (!isAdded()) {
			pendingUnread = pagUnread;
        }
	}

}
