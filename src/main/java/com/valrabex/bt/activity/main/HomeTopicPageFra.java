/*
 * Shows one page of the home pager: a topic list whose request depends on its category's type. A
 * page can be handed preloaded data through setPageInfo, and executeFrameRefresh then renders that
 * data without a request. The page info is consumed on use, so later refreshes go to the network.
 * Item clicks lead to banner links, small-banner entries or topic detail, and many tracking events
 * fire only in the local_topic_new category. The list view is exposed as the scrollable view for
 * the outer scroll layout.
 */
package com.valrabex.bt.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment.SavedState;
import android.view.View;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.http.params.HttpTaskParams;
import com.androidex.view.scrolllayout.ScrollableContainer;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DimenIds;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.adapter.topic.TopicListAdapter;
import com.valrabex.bt.adapter.topic.TopicFeedAdapter;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.common.BannerIndexer;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.bean.main.HomeTopicPageInfo;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;
import com.valrabex.bt.bean.topic.TopicBannerSmall;
import com.valrabex.bt.bean.topic.TopicListCategory;
import com.valrabex.bt.fragment.topic.TopicListBaseFra;
import com.valrabex.bt.trade.SchemeLauncher;
import com.valrabex.bt.trade.TopicMerger;
import com.valrabex.lib.http.ApiRequest;

import java.util.List;

public class HomeTopicPageFra extends TopicListBaseFra implements OnItemViewClickListener,
		ScrollableContainer {

	/** 参数：话题列表信息 */
	private TopicListCategory category;
	/**
	 * Launch count used only by local_topic_new requests.
	 */
	private int recommendSince;
	/** 列表适配器 */
	private TopicFeedAdapter adapter;

	private HomeTopicPageInfo pageInfo;
	/**
	 * Stored by setPageInfo and returned by getDataVersion.
	 */
	private int dataVersion;

	/**
	 * A missing category counts as not local.
	 */
	private boolean isLocalTopic(){
		return category != null && "local_topic_new".equals(category.getType());
	}

	/**
	 * The category travels as a serializable argument under "topicListCategory", and initData
	 * reads it back.
	 */
	public static HomeTopicPageFra newInstance(Context context, TopicListCategory category) {
		Bundle arguments = new Bundle();
		arguments.putSerializable("topicListCategory", category);
		return (HomeTopicPageFra) instantiate(context, HomeTopicPageFra.class.getName(), arguments);
	}

    private void showSmallBanner(TopicBannerSmall bannerSmall, int bannerIndex){
        // bannerIndex comes from the tapped view's tag, and a null entry at that index is ignored.
        BannerIndexer bannerIndexer = bannerSmall.getBannerSmalls().get(bannerIndex);
        if(bannerIndexer == null){
            return;
        }
        String type = bannerIndexer.getType();
        String extend = bannerIndexer.getExtend();
        String title = bannerIndexer.getTitle();
        openBannerLink(type, extend, title);
        // "signin" is compared ignoring case, while "goods" must match exactly.
        if("signin".equalsIgnoreCase(type)){
            trackEvent("click_Main_NewCheckIn",true);
        }
        else if("goods".equals(type)){
            trackEvent("click_NewGoodThingsList_DigitalTab",true);
        }
    }

	private void openBannerLink(String bannerType, String bannerExtend, String bannerTitle){
		if ("activity".equalsIgnoreCase(bannerType) && !BtApp.getUserManager().getUser().isLogin()) {
			Login.start(getActivity());
		}
		else {
			SchemeLauncher.launchByType(getActivity(), bannerType, bannerExtend, bannerTitle);
		}
	}

	/**
	 * When localOnly is set, the event is dropped outside the local_topic_new category.
	 */
	private void trackClick(String eventName,String position,boolean localOnly){
		if (localOnly && !isLocalTopic()){
			return;
		}
		trackEvent(eventName,position);
	}

	/**
	 * 按栏目类型创建分页请求
	 * 
	 * @param page
	 *            获取数据的页数
	 * @param size
	 *            获取数据的大小
	 */
	private ApiRequest createRequest(int page, int size) {
		// The request depends on the category type. local_topic_new uses recommendSince,
		// topic_recommend gets the topic list, and topic_list fetches the fixed ids in extend,
		// ignoring page and size. topic_scene queries by scene, and any other type, including the
		// null type of a default category, queries by the category in extend. Every branch parses
		// the response as HomeResult.
		ApiRequest request;
		HttpTaskParams params;
		String type = category.getType();
		if ("local_topic_new".equals(type)) {
			params = TopicApi.getRecommendIndex(recommendSince, getTraceId(), page, size);
			request = new ApiRequest(params,  HomeResult.class);
		}
		// 推荐
		else if ("topic_recommend".equals(type)) {
			params = TopicApi.getTopicList(type, getTraceId(), page, size);
			request = new ApiRequest(params,  HomeResult.class);
		}
		else if ("topic_list".equals(type)) {
			params = TopicApi.getTopicsByIds(category.getExtend());
			request = new ApiRequest(params,  HomeResult.class);
		}
		// 场景
		else if ("topic_scene".equals(type)) {
			params = TopicApi.getTopicListByScene(type, category.getExtend(), getTraceId(), page, size);
			request = new ApiRequest(params,  HomeResult.class);
		}
		// 栏目
		else {
			params = TopicApi.getTopicListByCategory(category.getExtend(), getTraceId(), page, size);
			request = new ApiRequest(params,  HomeResult.class);
		}
		return request;
	}

	private void trackEvent(String eventName,boolean localOnly){
		if (localOnly && !isLocalTopic()){
			return;
		}
		trackEvent(eventName);
	}

	/**
	 * Calls super, because getTopicListAdapter is overridden to return this method's result and
	 * would otherwise recurse.
	 */
	public TopicFeedAdapter getTopicAdapter() {
		return (TopicFeedAdapter) super.getTopicListAdapter();
	}

	public int getDataVersion() {
		return dataVersion;
	}

	@Override
	public TopicListAdapter getTopicListAdapter() {
		return getTopicAdapter();
	}

	@Override
	public View getScrollableView() {
		return getXListView();
	}

	@Override
	protected ApiRequest getPageRequest(int page, int size) {
		return createRequest(page, size);
	}

	@Override
	public void onItemViewClick(int position, View view) {
        // Only the first 16 positions are logged, numbered from 1, so position 15 logs
        // click_topic_16.
        if (position < 16) {
            trackEvent("click_topic_" + (position + 1),true);
        }

        Topic topic = getTopicAdapter().getItem(position);
        if (topic == null) {
            return;
        }

        if (topic instanceof TopicBanner) {
            TopicBanner bannerItem = (TopicBanner) topic;
            openBannerLink(bannerItem.getType(), bannerItem.getExtend(), bannerItem.getTitle());
            trackEvent("CLICK_MAIN_HOME_TOPIC_ITEM_BANNER",true);
        } else if(topic instanceof TopicBannerSmall){
            // A small-banner row carries the index of the tapped entry as an Integer tag on the
            // clicked view.
            showSmallBanner((TopicBannerSmall)topic,((Integer)view.getTag()).intValue());
            trackClick("CLICK_HOME_SMALL_BANNER",String.valueOf(position),true);
        }else {
            TopicDetailAct.open(getActivity(),topic.getId(),topic.getTrace_id());
            if (topic.isLocalIsRec()) {
                trackEvent("CLICK_MAIN_TAB_HOME_RECOMMEND_TOPIC",true);
            } else {
                trackEvent("CLICK_MAIN_TAB_HOME_NEW_TOPIC",true);
            }
            // Web-view topics also log the user-articles event, and this event is not limited to
            // the local category.
            if (topic.isWebViewType()) {
                trackEvent("CLICK_MAIN_TAB_HOME_USER_ARTICLES");
            }
        }
	}

	/**
	 * Runs in the background and, unlike the home screen, does no merge with local recommendation
	 * ids.
	 */
	protected void handleResult(HomeResult result) {
		TopicMerger.applyHomeElements(result);
		BtApp.getTopicStore().saveTopics(result.getTopic());
	}

	@Override
	protected void onTaskResultDoInBackground(Object result) {
		handleResult((HomeResult) result);
	}

	protected List<?> getTopicList(HomeResult result) {
		return result.getTopic();
	}

	@Override
	protected List getListFromResult(Object result) {
		return getTopicList((HomeResult) result);
	}

	@Override
	protected void initData() {
		// A missing argument becomes an empty category, so later type checks never touch a null
		// category.
		category = (TopicListCategory) getArgumentSerializable("topicListCategory");
		if (category == null) {
			category = new TopicListCategory();
		}

		recommendSince = BtApp.getPreference().getLaunchCount();
	}

	public void setPageInfo(int dataVersion, HomeTopicPageInfo pageInfo){
		this.dataVersion = dataVersion;
		this.pageInfo = pageInfo;
	}

	@Override
	protected void initTitleView() {
	}

	@Override
	protected void initContentView() {
		// The page limit of 20 matches the home request size. topic_list loads a fixed id set, so
		// load-more is off only for that type.
		setPageLimit(20);
		setPullRefreshEnable(false);
		setLoadMoreEnable(!"topic_list".equals(category.getType()));
		adapter = new TopicFeedAdapter();
		adapter.setOnItemViewClickListener(this);

		int horizontalPadding = (int) this.getActivity().getResources().getDimension(DimenIds.topic_list_padding);
		setListHorizontalPadding(horizontalPadding);
		this.getXListView().setAdapter(adapter);
	}

	/** 已有首页带来的数据时直接展示，否则走正常请求 */
	@Override
    public boolean executeFrameRefresh(Object... params) {
		boolean result = false;
		// Preloaded data is used only when the page info, its data and its topic list are all
		// present. It resumes at the stored page index and is cleared so it renders only once.
		if (pageInfo != null && pageInfo.data != null && pageInfo.data.getTopic() != null){
			showContentView();
			invalidateContent(pageInfo.data);
			setPageIndex(pageInfo.page);
			pageInfo = null;
			result = true;
		}
		else result = super.executeFrameRefresh(params);

		return result;
	}

	@Override
	public AdapterBase getAdapter() {
		return getTopicAdapter();
	}

	@Override
	public void setInitialSavedState(SavedState state) {
		// Saved state is applied only when a page info marked fromPage is present; otherwise it is
		// ignored and the page starts fresh.
		if (pageInfo != null && pageInfo.fromPage) {
			super.setInitialSavedState(state);
		}
	}
}
