/*
 * Runs the personal-center screen: a title bar with order and setting buttons, a pull-to-refresh
 * ScrollableLayout holding a user header, and a three-tab ViewPager whose current tab is the
 * layout's scroll target. User info comes from task 100 or the frame refresh path, gets the local
 * draft merged in on the background step, then updates the header, the stored avatar and the
 * publish tab. Draft and theme events arrive through listeners registered in onActivityCreated and
 * removed in onDestroy, and the static ApiConfig.needRefresh flag asks for a reload on the next
 * resume or unhide. Avatar changes use task 1 to fetch an upload token, uploadFileToQiniu to put
 * the file, and uploadPic as task 2, whose response AvatarUploadCallback applies.
 */
package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.androidex.util.DebugUtil;
import com.androidex.util.DensityUtil;
import com.androidex.util.NumberUtil;
import com.androidex.util.ToastUtil;
import com.androidex.view.Listview.XListViewHeader;
import com.androidex.view.pager.indicator.TabStripIndicator;
import com.androidex.view.scrolllayout.ScrollableLayout;
import com.androidex.widget.OnWidgetViewClickListener;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.personal.PersonalFansAct;
import com.valrabex.bt.activity.personal.PersonalFollowAct;
import com.valrabex.bt.activity.personal.TabContentPublishFra;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.bean.qinu.QinuToken;
import com.valrabex.bt.config.ApiConfig;
import com.valrabex.bt.dialog.CommentMenuDialog;
import com.valrabex.bt.dialog.ProgressDialog;
import com.valrabex.bt.manager.draft.article.ArticleDraftListener;
import com.valrabex.bt.manager.draft.article.ArticleDraftManager;
import com.valrabex.bt.dialog.ShareDialogFactory;
import com.valrabex.bt.theme.ThemeApplier;
import com.valrabex.bt.theme.ThemeBinder;
import com.valrabex.bt.theme.ThemeListener;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.trade.ArticleJsonConverter;
import com.valrabex.bt.trade.FontUtil;
import com.valrabex.lib.http.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页个人中心Fragment
 */
public class PersonalFra extends BtHttpFrameVFragment implements View.OnClickListener, OnWidgetViewClickListener, ThemeListener, ArticleDraftListener
{
	/**
	 * Activity request codes; PhotoMenuListener passes the literals 21 and 2, so these values must
	 * stay in step with it.
	 */
	private final int avatarRequestCode = 21;
	private final int editNickRequestCode = 22;
	private final int editInfoRequestCode = 2;

	/**
	 * HTTP task id for user info, kept apart from the avatar task ids 1 and 2.
	 */
	private final int userInfoRequestCode = 100;

	// 用户信息项
	String userId; // 用户id
	/**
	 * Null until the first successful load; SettingClickListener, PhotoMenuListener and
	 * onActivityResult read it.
	 */
	UserInfo userInfo; // 用户信息项

	ScrollableLayout scrollLayout; // 上拉下拉组件
	PersonalHeader infoHeader; // 用户信息头

	/**
	 * Package-private so the listener classes in this package can reach the pager and its adapter.
	 */
	ViewPager viewPager;
	private TabStripIndicator tabIndicator;
	PersonalTabAdapter pagerAdapter;

	private TextView titleView;

	/**
	 * Built through Fragment.instantiate with an empty argument Bundle.
	 */
	public static PersonalFra newInstance(Context context)
	{
		return (PersonalFra) PersonalFra.instantiate(context, PersonalFra.class.getName(), new Bundle());
	}

	/**
	 * The layout is set before initFrame; the theme and draft listeners registered here are
	 * removed in onDestroy, so both ends must change together.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		setContentView(LayoutIds.fragmentPersonal);

		createLoginFilter();
		ThemeManager.getInstance().registerListener(this);

		ArticleDraftManager.getInstance().registerListener(this);

		initFrame();
	}

	/**
	 * Fragments switched with hide and show get this call rather than onResume, so both entry
	 * points run resumeRefresh.
	 */
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);

		if (!hidden)
		{
			resumeRefresh();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		resumeRefresh();
	}

	/**
	 * Runs at most one frame refresh per set of the static flag: it is cleared right after the
	 * refresh starts, so a second resume does nothing until something such as onDataRefreshed sets
	 * it again.
	 */
	private void resumeRefresh()
	{
		if (ApiConfig.needRefresh)
		{
			if (DebugUtil.isDebug())
			{
				DebugUtil.log("resume refresh");
			}

			executeFrameRefresh();

			ApiConfig.needRefresh = false;
		}
	}

	/**
	 * 创建登录广播过滤器
	 */
	private void createLoginFilter()
	{
		new IntentFilter().addAction("com.valrabex.bt.login");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		ThemeManager.getInstance().unregisterListener(this);
		ArticleDraftManager.getInstance().unregisterListener(this);
	}

	@Override
	protected boolean isTitleOverlay()
	{
		return false;
	}

	/**
	 * initContentView builds PersonalTabAdapter with this userId.
	 */
	@Override
	protected void initData()
	{
		userId = BtApp.getUserManager().getUser().getUser_id();
	}

	/**
	 * Icons and colors are resolved from the current theme; the IDs set here are what
	 * onThemeChanged's ThemeBinder looks up to recolor these views.
	 */
	@Override
	protected void initTitleView()
	{
		int orderIcon = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.titleOrderIcon);
		int settingIcon = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.titleSettingIcon);
		getTitleBar().setBackgroundColor(ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.headerBackground));

		View orderButton = addTitleLeftImageView(orderIcon, new OrderClickListener(this));
		orderButton.setId(ViewIds.titleOrder);

		View settingButton = addTitleRightImageView(settingIcon, new SettingClickListener(this));
		settingButton.setId(ViewIds.titleSetting);

		titleView = addTitleMiddleTextView("个人中心");
		titleView.setId(ViewIds.titleText);
		FontUtil.applyFont(titleView);

		getTitleBar().setId(ViewIds.titleBar);
	}

	/**
	 * Skipped once the fragment is finishing; otherwise restarts the user-info request.
	 */
	@Override
	public void refresh()
	{
		if (!isFinishing())
		{
			loadUserInfo();
		}
	}

	@Override
	protected void initContentView()
	{
		// 可滚动布局
		scrollLayout = (ScrollableLayout) findViewById(ViewIds.scrollLayout);
		scrollLayout.setTopOffset(DensityUtil.dip2px(1.0F));

		scrollLayout.setOnRefreshListener(new ScrollStateCallback(this));

		//填充全屏，使用上拉下拉回调
		View bottomWrapLayout = findViewById(ViewIds.contentWrap);
		// Sizing the pager wrapper to the whole frame height means that, once the header scrolls
		// away, the tabs fill the screen.
		int frameLayoutHeight = getFrameHeight();
		bottomWrapLayout.getLayoutParams().height = frameLayoutHeight;

		// 用户信息头
		infoHeader = new PersonalHeader(getActivity(), true);
		infoHeader.setOnWidgetViewClickListener(this);
		((ViewGroup) findViewById(ViewIds.headerContainer)).addView(infoHeader.getContentView());

		//  初始化ViewPager
		pagerAdapter = new PersonalTabAdapter(userId, getActivity(), getChildFragmentManager());
		viewPager = (ViewPager) findViewById(ViewIds.viewPager);
		// With three tabs, a limit of 2 keeps every tab fragment alive from any position, so
		// getTabFragment can find index 2 for refreshPublishTab.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		scrollLayout.setViewPager(viewPager);

		//      设置Tab显示名称
		pagerAdapter.setData(getTabTitles());
		// Titles are set before notifyDataSetChanged, and the indicator is bound after, so it
		// reads all three titles.
		pagerAdapter.notifyDataSetChanged();

		//        设置TabStrip
		tabIndicator = (TabStripIndicator) findViewById(ViewIds.tabIndicator);
		tabIndicator.setTypeface(FontUtil.getTypeface());
		tabIndicator.setTabsExpand(true);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.notifyDataSetChanged();

		//	      TabStrip切换页面监听
		tabIndicator.setOnPageChangeListener(new PageChangeListener(this));

		// The first tab starts as the scroll target; PageChangeListener moves it on each
		// selection.
		scrollLayout.getHelper().setCurrentScrollableContainer(pagerAdapter.getTabFragment(viewPager, 0));

		XListViewHeader header = scrollLayout.getRefreshHeader();
		if (header != null)
		{
			if (header.getProgressView() != null)
			{
				FontUtil.applyFont(header.getHintView());
			}

			if (header.getProgressView() != null)
			{
				header.getProgressView().setColor(0xffec5252);
			}
		}


	}


	/**
	 * Params are ignored; this frame request is the same user-info call loadUserInfo sends, with
	 * an empty argument.
	 */
	@Override
	protected ApiRequest getRequest(Object... param)
	{
		return new ApiRequest(ApiRequestFactory.userInfo(""), UserInfo.class); // 拼写请求参数 个人信息
	}


	@Override
	protected boolean invalidateContent(Object rspObj)
	{
		return applyUserInfo((UserInfo) rspObj);
	}

	/**
	 * Returns true only for a non-null object. The draft and topic values are cached in fields
	 * first so draft events can rebuild the publish tab later without a reload; then the header,
	 * stored avatar and userInfo are updated.
	 */
	protected boolean applyUserInfo(UserInfo rspObj)
	{
		boolean isSuccess = false;
		if (rspObj != null)
		{
			draftCount = rspObj.getLocalArticleDraftCount();
			draftCoverPath = rspObj.getLocalArticleDraftCoverPath();
			topicCount = NumberUtil.parseInt(rspObj.getArticle_topic_count(), 0);
			lastTopicPic = rspObj.getLast_article_topic_pic();
			refreshPublishTab(draftCount, draftCoverPath, topicCount, lastTopicPic);

			infoHeader.setUserInfo(rspObj);
			saveAvatar(rspObj.getAvatar());

			userInfo = rspObj;
			pagerAdapter.notifyDataSetChanged();
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * Merges the local draft into the response on the background step of the frame request.
	 */
	@Override
	protected void onTaskResultDoInBackground(Object localObj)
	{
		applyLocalDraft((UserInfo) localObj);
	}

	/**
	 * Last known publish data, shared by applyUserInfo and the draft callbacks so each can
	 * recompute the publish tab with the other side's values.
	 */
	private int draftCount;
	private int topicCount;
	private String draftCoverPath;
	private String lastTopicPic;

	/**
	 * Only a draft with a database id counts, and at most one: the count is set to 1, never
	 * summed.
	 */
	protected void applyLocalDraft(UserInfo userInfo)
	{
		ArticleEditDBer dber = ArticleJsonConverter.fromDbRecord(BtApp.getDraftStore().getDraft());
		if (userInfo != null && dber != null && dber.hasDBId())
		{
			userInfo.setLocalArticleDraftCount(1);
			userInfo.setLocalArticleDraftCoverPath(dber.getLocalCoverPath());
		}
	}

	/**
	 * Only a draft with an editor counts; topicCount and lastTopicPic keep their values from the
	 * last load.
	 */
	@Override
	public void onArticleDraftChanged(ArticleEditDBer dber)
	{
		if (!isFinishing() && dber != null && dber.getArticleEditor() != null)
		{
			draftCount = 1;
			draftCoverPath = dber.getLocalCoverPath();
			refreshPublishTab(draftCount, draftCoverPath, topicCount, lastTopicPic);
		}
	}

	/**
	 * Clears the draft, so the publish tab falls back to the topic count and last topic picture.
	 */
	@Override
	public void onDraftDeleted()
	{
		if (!isFinishing())
		{
			draftCount = 0;
			draftCoverPath = null;
			refreshPublishTab(draftCount, draftCoverPath, topicCount, lastTopicPic);
		}
	}

	/**
	 * A draft was published: the topic count changed, so the user info reloads on the next resume.
	 */
	@Override
	public void onDataRefreshed()
	{
		ApiConfig.needRefresh = true;
	}

	/**
	 * Total is drafts plus published topics, and the cover is the draft's cover whenever a draft
	 * exists. Example: draftCount 1 and topicCount 4 give 5 with the draft cover; draftCount 0 and
	 * topicCount 4 give 4 with lastTopicPic.
	 */
	private void refreshPublishTab(int draftCount, String draftCoverPath, int topicCount, String lastTopicPic)
	{
		if (pagerAdapter != null && viewPager != null)
		{
			int publishTotalCount = draftCount + topicCount;
			String publishCoverPath = draftCount > 0 ? draftCoverPath : lastTopicPic;
			// Index 2 is the publish tab; the fragment can be null before the pager has created
			// it, and the update is then skipped.
			TabContentPublishFra fra = (TabContentPublishFra) pagerAdapter.getTabFragment(viewPager, 2);
			if (fra != null)
			{
				fra.updatePublishInfo(publishTotalCount, publishCoverPath);
			}
		}
	}

	/**
	 * Overwrites the stored avatar, saves the user and broadcasts "com.valrabex.bt.user.change.info"
	 * so other screens can reload it.
	 */
	void saveAvatar(String avatarUrl)
	{
		User user = BtApp.getUserManager().getUser();
		user.setAvatar(avatarUrl);
		BtApp.getUserManager().saveUser(user);
		broadcastUserChange();
	}

	/**
	 * Task id 2: sends the access token and the token's pic_sources; the String response goes to
	 * AvatarUploadCallback with the local file path.
	 */
	void uploadPic(QinuToken qiniuToken, String filePath)
	{
		executeHttpTask(2, ApiRequestFactory.avatarUploadCallback(BtApp.getUserManager().getUser().getAccess_token(), qiniuToken.getPic_sources()), new AvatarUploadCallback(this, String.class, filePath));
	}

	/**
	 * Any exception while parsing the token or starting the upload is printed and shown as a
	 * failed change. Upload params carry the user's access token under "x:" keys.
	 */
	void uploadFileToQiniu(String tokenResult, final String filePath, User userItem)
	{
		try
		{
			final QinuToken qiniuToken = JSON.parseObject(tokenResult, QinuToken.class);
			String fileKey = qiniuToken.getKey();
			String token = qiniuToken.getToken();

			Map<String, String> tokenParams = new HashMap<String, String>();
			tokenParams.put("x:oauth_token", userItem.getAccess_token());
			tokenParams.put("x:client_id", "YOUR_CLIENT_ID");
			tokenParams.put("x:client_secret", "YOUR_CLIENT_SECRET");
			// The Qiniu handlers get the fragment and, for completion, the parsed token and file
			// path; the token's key names the stored file.
			new UploadManager(ApiConfig.uploadConfig()).put(filePath, fileKey, token, new QiniuUploadHandler(this, qiniuToken, filePath), new UploadOptions(tokenParams, null, false, new QiniuProgressHandler(this), null));
		} catch (Exception e)
		{
			e.printStackTrace();
			ToastUtil.showToast("修改失败");
		}
	}

	/**
	 * Any running user-info task is aborted first, so at most one request with id 100 is in
	 * flight; UserInfoCallback applies the response.
	 */
	void loadUserInfo()
	{
		if (!isFinishing())
		{
			if (isHttpTaskRunning(userInfoRequestCode))
			{
				abortHttpTask(userInfoRequestCode);
			}

			executeHttpTask(userInfoRequestCode, ApiRequestFactory.userInfo(""), new UserInfoCallback(this, UserInfo.class)); // 拼写请求参数 个人信息
		}
	}

	/**
	 * Needs a thread with a Looper, normally the main thread, since new Handler() binds to the
	 * caller's; the success dialog closes 1000 ms after it is shown.
	 */
	final void showTimedDialog()
	{
		int tipIcon = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.successTipIcon);
		final Dialog dialog = new ProgressDialog(getActivity(), tipIcon);
		dialog.show();

		//1秒后隐藏
		new Handler().postDelayed(new DismissRunnable(this, dialog), 1000);
	}

	/**
	 * Item order must match PhotoMenuListener: 0 avatar, 1 nickname and sign, 2 cancel.
	 */
	private void showEditMenu()
	{
		String[] items = new String[]{"修改头像", "修改昵称和个性签名", "取消"};
		CommentMenuDialog menu = ShareDialogFactory.createMenuDialog(getActivity(), items);
		menu.setOnMenuItemClickListener(new PhotoMenuListener(this, menu));
	}

	/**
	 * Uses the logged-in user's id, read again here, for the follow and fans screens; taps on
	 * nickname, sign or avatar open the edit menu.
	 */
	@Override
	public void onWidgetViewClick(View view)
	{
		String userId = BtApp.getUserManager().getUser().getUser_id();
		if (view.getId() == ViewIds.headerCover)
		{

		} else if (view.getId() == ViewIds.followButton)
		{
			PersonalFollowAct.start(getActivity(), userId);
			trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_FOLLOW");
		} else if (view.getId() == ViewIds.fansButton)
		{
			PersonalFansAct.start(getActivity(), userId);
			trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_FANS");
		} else if (view.getId() == ViewIds.nickname || view.getId() == ViewIds.userSign || view.getId() == ViewIds.avatar)
		{
			showEditMenu();
		}
	}

	/**
	 * The picker's result carries the clipped file under avatarPath and starts the upload; the
	 * info editor returns nickname and sign, which update the header without a server reload.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == avatarRequestCode && resultCode == Activity.RESULT_OK && data != null)
		{
			String filePath = data.getStringExtra("avatarPath");
			uploadAvatar(filePath);
		} else if (requestCode == editNickRequestCode && resultCode == Activity.RESULT_OK && data != null)
		{
			String nickname = data.getStringExtra("avatarPath");
		} else if (requestCode == editInfoRequestCode && resultCode == Activity.RESULT_OK && data != null)
		{
			// Assumes userInfo was loaded, since the editor is opened with its values.
			userInfo.setNickname(data.getStringExtra("nickname"));
			userInfo.setUser_sign(data.getStringExtra("sign"));
			infoHeader.setUserInfo(userInfo);
		}
	}

	/**
	 * First upload step, task id 1: fetches the upload token. AvatarTokenCallback gets the file path
	 * and user for the next step.
	 */
	public void uploadAvatar(final String filePath)
	{
		// 请求进行头像修改
		User userItem = BtApp.getUserManager().getUser();//获取原有信息
		//获取uploadPicToken 和 用户token
		executeHttpTask(1, ApiRequestFactory.avatarUploadToken(userItem.getAccess_token()), new AvatarTokenCallback(this, String.class, filePath, userItem));
	}

	/**
	 * Sent on every saveAvatar, including each user-info load, not only after an avatar change.
	 */
	private void broadcastUserChange()
	{
		Intent intent = new Intent();
		intent.setAction("com.valrabex.bt.user.change.info");
		getActivity().sendBroadcast(intent);
	}

	/**
	 * Order is fixed: index 0 products, 1 lists, 2 publish; PageChangeListener and
	 * refreshPublishTab rely on these positions.
	 */
	public static List<String> getTabTitles()
	{
		List<String> tabTitles = new ArrayList<String>(3);
		tabTitles.add("单品");
		tabTitles.add("清单");
		tabTitles.add("发布");
		return tabTitles;
	}

	/**
	 * Ignored while finishing. The tab indicator is recolored directly, then each bound view and
	 * window element is mapped to a theme attribute and applied for themeType.
	 */
	@Override
	public void onThemeChanged(int themeType)
	{
		if (!isFinishing())
		{
			if (tabIndicator != null)
			{
				tabIndicator.setBackgroundResource(ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.tabIndicatorBackground));
				tabIndicator.setIndicatorColor(ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.tabIndicatorColor));
				tabIndicator.setTextColor(ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.secondaryTextColor));
				tabIndicator.setSelectedTextColor(ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.secondaryTextColor));
			}

			new ThemeBinder(this)
					.bindView(getFrameView(), ColorIds.pageBackground)
					.bindGroupViewBackground(getFrameView(), ViewIds.scrollLayout, ColorIds.contentBackground)
					.bindView(getTitleBar(), ColorIds.headerBackground)
					.bindWindowBackground(ViewIds.contentWrap, ColorIds.headerBackground)
					.bindWindowBackground(ViewIds.fakeHeader, ColorIds.fakeHeaderBackground)
					.bindWindowBackground(ViewIds.personalHeader, ColorIds.headerBackground)
					.bindWindowBorder(ViewIds.titleOrder, ColorIds.titleOrderIcon)// 订单
					.bindWindowBorder(ViewIds.titleSetting, ColorIds.titleSettingIcon)// 设置
					.bindWindowTextColor(ViewIds.titleText, ColorIds.titleTextColor)// 个人中心
					.bindWindowTextColor(ViewIds.nickname, ColorIds.secondaryTextColor)
					.bindWindowTextColor(ViewIds.userSign, ColorIds.secondaryTextColor)
					.bindWindowTextColor(ViewIds.followCountText, ColorIds.secondaryTextColor)
					.bindWindowTextColor(ViewIds.fansCountText, ColorIds.secondaryTextColor)
					.bindWindowTextColor(ViewIds.publishCountText, ColorIds.secondaryTextColor)
					.createApplier()
					.applyTheme(themeType);
		}
	}

	@Override
	public void onClick(View view)
	{
	}
}
