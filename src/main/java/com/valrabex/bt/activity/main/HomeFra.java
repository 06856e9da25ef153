/*
 * Hosts the home screen: a header over the title bar, a banner strip, and a tab strip over a
 * ViewPager of topic pages, all inside a scrollable layout with pull-to-refresh. A refresh sends
 * one recommendation request keyed by launch count and last refresh time. The background step
 * merges the result with the stored recommendation id strings and caches its topics. renderResult
 * then resets the pager to its first category and hands that page the already-loaded data. Login
 * and logout broadcasts clear the stored id strings and start a fresh load. Theme changes restyle
 * the header, banner, tabs and a floating night-mode button.
 */
package com.valrabex.bt.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.http.params.HttpTaskParams;
import com.androidex.util.CollectionUtil;
import com.androidex.util.DebugUtil;
import com.androidex.util.DensityUtil;
import com.androidex.util.LayoutParamsUtil;
import com.androidex.util.ViewUtil;
import com.androidex.view.Listview.XListViewHeader;
import com.androidex.view.pager.indicator.TabStripIndicator;
import com.androidex.view.scrolllayout.OnRefreshListener;
import com.androidex.view.scrolllayout.OnScrollChangedListener;
import com.androidex.view.scrolllayout.ScrollableLayout;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.personal.SignInAct;
import com.valrabex.bt.activity.search.SearchMainAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.adapter.main.HomeTopicListPageAdapter;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.bean.main.HomeTopicPageInfo;
import com.valrabex.bt.bean.topic.TopicListCategory;
import com.valrabex.bt.tab.TabPage;
import com.valrabex.bt.theme.ThemeApplier;
import com.valrabex.bt.theme.ThemeBinder;
import com.valrabex.bt.theme.ThemeListener;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.trade.DeviceUtil;
import com.valrabex.bt.trade.FontUtil;
import com.valrabex.bt.trade.SchemeLauncher;
import com.valrabex.bt.trade.TopicMerger;
import com.valrabex.lib.http.ApiRequest;
import com.valrabex.lib.http.HttpResponse;
import com.valrabex.lib.stat.Analytics;

public class HomeFra extends BtHttpFrameVFragment implements OnPageChangeListener, View.OnClickListener,
		OnItemViewClickListener, OnScrollChangedListener, OnRefreshListener, TabPage, ThemeListener {

	private MainHeaderView headerView;
	ScrollableLayout scrollLayout;
	private TabStripIndicator tabIndicator;
	private ViewPager viewPager;
	private HomeTopicListPageAdapter pageAdapter;
    private HomeBannerView bannerView;
	
	/** 常量：请求类型 */
	private final int requestType = 1;
	/**
	 * Id strings of locally recommended topics, together with the field below. They are loaded in
	 * initData, passed to TopicMerger in the background step, replaced from the result in
	 * renderResult, and saved back in onDestroy and handleIntent.
	 */
	private String localTopicRecIds;
	private String localTopicRecInsertIds;
	/** 常量：每页请求个数 */
	private final int pageSize = 20;
	/** 上一次数据返回的时间 */
	private long lastRefreshTime;
	/**
	 * Launch count read from preferences in initData and sent as the "since" argument of every
	 * recommendation request.
	 */
	private int sinceIndex;

	/**
	 * Registered for the login and logout actions in registerReceivers and removed in onDestroy,
	 * so the two calls must stay paired.
	 */
	private BroadcastReceiver receiver = new HomeBroadcastReceiver(this);

	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valrabex.bt.login");
		filter.addAction("com.valrabex.bt.logout");
		getActivity().registerReceiver(receiver, filter);
	}

	/**
	 * Runs the home request under the requestType task id with the user id, sinceIndex,
	 * lastRefreshTime, a fixed 0 and pageSize 20. These are the same parameters getRequest builds,
	 * and the response is parsed as HomeResult by HomeDataCallback.
	 */
	private void requestData() {
		executeHttpTask(requestType, TopicApi.getRecommendIndexSince(BtApp.getUserManager().getUser()
				.getUser_id(), sinceIndex, lastRefreshTime, 0, pageSize),
                new HomeDataCallback(this, HomeResult.class));
	}

    /**
     * On low-end devices the button keeps whatever initViews set; other devices re-evaluate it on
     * refresh, resume and un-hide.
     */
    private void refreshLoginState() {
        if (!DeviceUtil.isLowEndDevice()) {
            updateFloatButton();
        }
    }

	private ImageView floatButton;

    /**
     * Adds the button to the frame's float layer at the bottom-right corner, 66dp up and 12dp in,
     * with NightModeClickListener as its click handler. The final goneView hides it even after
     * updateFloatButton ran, so it stays hidden until initViews or a later update shows it.
     */
    private void createFloatButton() {
        this.floatButton = new ImageView(this.getActivity());

        this.updateFloatButton();
        this.floatButton.setOnClickListener(new NightModeClickListener(this));
        android.widget.FrameLayout.LayoutParams params = LayoutParamsUtil.createWrapFrameParams();
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.bottomMargin = DensityUtil.dip2px(66.0F);
        params.rightMargin = DensityUtil.dip2px(12.0F);
        getFrameView().addFloatView(this.floatButton, params);
        ViewUtil.goneView(this.floatButton);
    }

    /**
     * Night mode always shows the night icon, even on low-end devices. In day mode a low-end
     * device hides the button and any other device shows the day icon. For example, a low-end
     * device in day mode ends with the button gone. This dereferences floatButton, so it must not
     * run before createFloatButton.
     */
    final void updateFloatButton() {
        int resID = DrawableIds.ic_float_button_day;
        if (ThemeManager.getInstance().isNightMode()) {
            ViewUtil.showView(this.floatButton);
            resID = DrawableIds.ic_float_button_night;
            this.floatButton.setImageResource(resID);
        } else if (DeviceUtil.isLowEndDevice()) {
            ViewUtil.goneView(this.floatButton);
        } else {
            ViewUtil.showView(this.floatButton);
            this.floatButton.setImageResource(resID);
        }
    }

	public static HomeFra newInstance(Context context) {
		return (HomeFra) instantiate(context, HomeFra.class.getName());
	}

	/** 登录状态变化时清空推荐记录并重新加载 */
	void handleIntent(Intent intent) {
		// Both id strings are cleared and saved with the unchanged lastRefreshTime, so the next
		// request starts without local recommendation history.
		localTopicRecIds = "";
		localTopicRecInsertIds = "";
		BtApp.getPreference().saveHomeTopicState(localTopicRecIds, localTopicRecInsertIds, lastRefreshTime);
		if (isFailedTipShowing()) {
			hideFailedTip();
		}
		// An in-flight request is aborted and the spinner stopped; otherwise onRefresh would skip
		// the new load while the old task runs.
		if (isHttpTaskRunning(requestType)) {
			abortHttpTask(requestType);
			scrollLayout.stopRefresh();
		}
		executeFrameRefresh();
	}

	/**
	 * Banner clicks reach onItemViewClick through this fragment as listener, and the banner's view
	 * is placed into home_banner_container.
	 */
	private void initBanner() {
        bannerView = new HomeBannerView(getActivity());
        bannerView.setBannerItemListener(this);
        ((FrameLayout)findViewById(ViewIds.home_banner_container)).addView(bannerView.getContentView());
    }

	/**
	 * Needs the viewPager created by initTabs, which is why initContentView calls initTabs first.
	 * Scroll offsets feed onScrollChanged, and pulls feed onRefresh.
	 */
	private void initScrollLayout() {
		scrollLayout = (ScrollableLayout) findViewById(ViewIds.home_scroll_layout);
		scrollLayout.setViewPager(viewPager);
		scrollLayout.setOnScrollChangedListener(this);
		scrollLayout.setOnRefreshListener(this);
        // The refresh header is styled only when present, and its progress colour is a fixed
        // value.
        XListViewHeader header = scrollLayout.getRefreshHeader();
        if(header != null){
            if (header.getProgressView() != null) {
                FontUtil.applyFont(header.getHintView());
            }
            if (header.getProgressView() != null) {
                header.getProgressView().setColor(-1289646);
            }
        }
	}

	/**
	 * The tab indicator drives the pager and forwards page changes to this fragment's
	 * onPageSelected.
	 */
	private void initTabs() {
		pageAdapter = new HomeTopicListPageAdapter(getActivity(), getChildFragmentManager());
		pageAdapter.setFragmentCacheEnabled(true);
		viewPager = (ViewPager) findViewById(ViewIds.home_view_pager);
		viewPager.setAdapter(pageAdapter);
		tabIndicator = (TabStripIndicator) findViewById(ViewIds.home_tab_indicator);
		tabIndicator.setTabsExpand(true);
		tabIndicator.setTypeface(FontUtil.getTypeface());
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(this);
	}

    /**
     * On low-end devices the button is updated only in night mode, so in day mode it stays hidden
     * from createFloatButton.
     */
    private void initViews() {
        createFloatButton();
        if (DeviceUtil.isLowEndDevice()) {
            if (ThemeManager.getInstance().isNightMode()) {
                updateFloatButton();
            }
        } else {
            updateFloatButton();
        }
    }

	@Override
	public void onScrollChanged(int scrollY, int maxScrollY, int offset) {
		// Progress is scrollY over maxScrollY; for example, 150 of 300 gives 0.5. When maxScrollY
		// is 0 the progress is 1, which avoids dividing by zero.
		float headerScrollProgress = maxScrollY > 0 ? 1f * scrollY / maxScrollY : 1;
		headerView.setScrollProgress(headerScrollProgress);
	}

	@Override
    public void onItemViewClick(int position, View view) {
		// Event names count from 1, so position 0 logs click_banner_1.
		trackEvent("click_banner_"+(position+1));
		Banner banner = bannerView.getBanner(position);
		if (banner != null) {
			// Activity banners need a signed-in user, so a logged-out user is sent to Login
			// instead of the banner's link.
			if ("activity".equalsIgnoreCase(banner.getType()) && !BtApp.getUserManager().getUser().isLogin()) {
				Login.start(getActivity());
			}
			else {
				SchemeLauncher.launchByType(getActivity(), banner.getType(), banner.getExtend(), banner.getTitle());
			}
		}
	}

	@Override
	protected void onHttpTaskFailed(int requestType, String msg) {
		super.onHttpTaskFailed(requestType, msg);
		if (requestType == HttpResponse.CODE_TOKEN_INVALID) {// 清除登录信息并广播登出
			BtApp.onTokenInvalid();
		}
	}

	/**
	 * Called off the UI thread through onTaskResultDoInBackground. It merges the local id strings
	 * into the result, applies home elements and caches topics. Any exception is swallowed, and
	 * the stack is printed only in debug builds, so the result still goes on to render.
	 */
	protected void handleResult(HomeResult result) {
		try {
			TopicMerger.mergeHomeResult(result, localTopicRecIds, localTopicRecInsertIds);
			TopicMerger.applyHomeElements(result);
			BtApp.getTopicStore().saveTopics(result.getTopic());
		} catch (Exception e) {
			if (DebugUtil.isDebug()) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onRefresh(boolean fromUser) {
		// Pulls are ignored while the home task runs, which keeps at most one home request in
		// flight.
		if (!isHttpTaskRunning(requestType)) {
			requestData();
			refreshLoginState();
		}
	}

	@Override
	protected boolean invalidateContent(Object result) {
		return renderResult((HomeResult) result);
	}

	@Override
	protected void onTaskResultDoInBackground(Object result) {
		handleResult((HomeResult) result);
	}

	@Override
	protected void initData() {
		// Restores the request cursor and the merge state saved by onDestroy or handleIntent.
		sinceIndex = BtApp.getPreference().getLaunchCount();
		localTopicRecIds = BtApp.getPreference().getLocalTopicRecIds();
		localTopicRecInsertIds = BtApp.getPreference().getLocalTopicRecInsertIds();
		lastRefreshTime = BtApp.getPreference().getHomeRefreshTime();
	}

	protected boolean renderResult(HomeResult result) {
		// The render time becomes the lastRefreshTime that the next request sends.
		lastRefreshTime = System.currentTimeMillis();
		localTopicRecIds = result.getLocalTopicRecIds();
		localTopicRecInsertIds = result.getLocalTopicRecInsertIds();
        bannerView.bind(result);

        // With banners, the header starts at progress 0 and the tabs stick below the title bar.
        // Without banners, the header shows fully at progress 1 and the content starts below the
        // title bar instead.
        if (result != null && !CollectionUtil.isEmpty(result.getBanner())) {
            headerView.setScrollProgress(0);
            scrollLayout.setStickyOffset(getTitleBarHeight());
            scrollLayout.setTopOffset(0);
        } else {
            headerView.setScrollProgress(1f);
            scrollLayout.setStickyOffset(0);
            scrollLayout.setTopOffset(getTitleBarHeight());
        }

		// Old page infos are cleared before new ones go in. When topics exist, a latest category
		// is added through TopicMerger and the first category gets a page info holding this result
		// at page 0.
		pageAdapter.clearPageInfos();
		if (!CollectionUtil.isEmpty(result.getTopic())) {
			result.setCategory_element(TopicMerger.addLatestCategory(result.getCategory_element()));
			pageAdapter.putPageInfo(result.getCategory_element().get(0).getId(), new HomeTopicPageInfo(result, 0));
		}
		pageAdapter.setData(result.getCategory_element());
		pageAdapter.notifyDataSetChanged();
		// The pager, tab selection and tab strip scroll all reset to the first tab without
		// animation. The scroll layout is then pointed at the first page fragment so its scrolling
		// follows that list.
		viewPager.setCurrentItem(0, false);
		tabIndicator.setCurrentTab(0);
		tabIndicator.notifyDataSetChanged();
		tabIndicator.scrollTo(0, 0);
		scrollLayout.getHelper().setCurrentScrollableContainer(pageAdapter.getPageFragment(viewPager, 0));
		return true;
	}

	@Override
	protected ApiRequest getRequest(Object... params) {
		HttpTaskParams taskParams = TopicApi.getRecommendIndexSince(BtApp.getUserManager().getUser()
				.getUser_id(), sinceIndex, lastRefreshTime, 0, pageSize);
		return new ApiRequest(taskParams, HomeResult.class);
	}

	@Override
	protected void initTitleView() {
		// The header's scroll progress is later set by onScrollChanged and renderResult.
		headerView = new MainHeaderView(getActivity(), getTitleBar());
		setTitleContentView(headerView.getContentView());
	}

	@Override
	protected void initContentView() {
        initBanner();
		initTabs();
		initScrollLayout();
        initViews();
	}

	@Override
    public void onThemeChanged(int themeResID) {
        // Skipped once the fragment is finishing. Colours are resolved from the activity theme's
        // attributes. The ThemeBinder chain binds the backgrounds, text colour and tint of the
        // named views, then applies the theme, and the float button is re-evaluated last.
        if (!this.isFinishing()) {
            this.getFrameView().setBackgroundColor(ThemeApplier.resolveThemeData(this.getActivity().getTheme(), ColorIds.bg_primary));
            this.headerView.onThemeChanged();
            this.bannerView.applyTheme(themeResID);

            this.tabIndicator.setBackgroundResource(ThemeApplier.resolveThemeResourceId(this.getActivity().getTheme(), ColorIds.bg_tab));
            this.tabIndicator.setTextColor(ThemeApplier.resolveThemeData(this.getActivity().getTheme(), ColorIds.text_primary));
            new ThemeBinder(this).bindGroupViewBackground(this.getFrameView(), ViewIds.home_content, ColorIds.bg_primary).bindChildBackgroundById(this.getFrameView(), ViewIds.home_divider).bindGroupViewBackground(this.getFrameView(), ViewIds.home_search_bar, ColorIds.bg_secondary).bindGroupTextColor(this.getFrameView(), ViewIds.home_search_hint, ColorIds.text_secondary).bindGroupTint(this.getFrameView(), ViewIds.home_title_icon, ColorIds.text_primary).createApplier().applyTheme(themeResID);
            this.updateFloatButton();
        }
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The layout is set before the theme listener and receivers are registered, and only then
		// is the first load started.
		setContentView(LayoutIds.fragment_home);
        ThemeManager.getInstance().registerListener(this);
		registerReceivers();
		executeFrameRefresh();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ViewIds.home_search) {
			SearchMainAct.start(getActivity());
			trackEvent("CLICK_MAIN_TAB_HOME_SEARCH");
		} else if (view.getId() == ViewIds.home_sign_in) {
			SignInAct.start(getActivity());
			trackEvent("click_Main_CheckIn");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registrations from onActivityCreated and saves the id strings and refresh
		// time that initData reads on the next creation.
		unregisterReceiverSafely(receiver);
		ThemeManager.getInstance().unregisterListener(this);
		BtApp.getPreference().saveHomeTopicState(localTopicRecIds, localTopicRecInsertIds, lastRefreshTime);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Banner auto-scroll pauses while hidden. When shown again it resumes, and the float
		// button is re-evaluated.
		if (hidden) {
            bannerView.stopAutoScroll();
		} else {
			bannerView.startAutoScroll();
			refreshLoginState();
		}
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Drops image loads queued for the previous page, points the scroll layout at the newly
		// selected page, then logs the category title.
		AsyncImageView.clearLoadingQueue();
		scrollLayout.getHelper().setCurrentScrollableContainer(pageAdapter.getPageFragment(viewPager, position));
		// 统计
		TopicListCategory category = pageAdapter.getDataItem(position);
		if (category != null) {
			Analytics.onEvent(getActivity(), "CLICK_MAIN_TAB_HOME_SCENES_SWIFT", category.getTitle());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshLoginState();
	}

	@Override
	public void onStart() {
		super.onStart();
        // Auto-scroll resumes on start only when the fragment is visible, while onStop always
        // stops it.
        if (!isHidden()){
            bannerView.startAutoScroll();
        }
	}

	@Override
	public void onStop() {
		super.onStop();
        bannerView.stopAutoScroll();
	}
}
