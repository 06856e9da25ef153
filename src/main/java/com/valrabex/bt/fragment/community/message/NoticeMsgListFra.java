/*
 * Paged list of notice messages for the current user. newInstance stores msgTypes,
 * listFooterHeight and needCache in the arguments. initData reads them, collapses certain single
 * types into a group and builds a NoticeAdapter. onActivityCreated then calls initFrame and either
 * loads the cache first and then refreshes, or refreshes straight away. Each page request sends
 * the type string and the user id, and the result's list feeds the adapter. Item clicks go by
 * clicked view and notice kind to a profile, a browser page, or a topic, post or product detail.
 */
package com.valrabex.bt.fragment.community.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.util.TextUtil;
import com.androidex.util.DensityUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.CommonIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.adapter.community.notice.NoticeAdapter;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.community.message.NoticeMsg;
import com.valrabex.bt.bean.community.message.NoticeMsgListResult;
import com.valrabex.lib.http.ApiRequest;

import java.util.List;

@SuppressWarnings("rawtypes")
public class NoticeMsgListFra extends BtHttpFrameXlvFragment implements OnItemViewClickListener{
	
	/**
	 * Built in initData with this fragment as its click listener, and attached to the list in
	 * initContentView.
	 */
	private NoticeAdapter adapter;
	/**
	 * Comma-joined type string sent with every page request, after grouping by getMsgTypes.
	 */
	private String msgTypes;
	/**是否需要开启缓存**/
	private boolean needCache;
	
	@Override 
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initFrame();
		loadInitialData();
	}
	
	/**
	 * The choice depends on the needCache argument, so it reads the needCache field set in
	 * initData.
	 */
	private void loadInitialData(){
		if(needCache){
			loadCacheThenRefresh();
		}else{
			executeFrameRefresh();
		}
	}
	
	/**
	 * 返回消息类型列表.
	 */
	private String getMsgTypes(){
		// Joins the argument array with commas and then widens single types into their group. For
		// example, {"10"} becomes "10", which is turned into "4,3,10,11", and {"9"} becomes "8,9".
		// A multi-type array such as {"3","4"} joins to "3,4", matches no case and is sent as it
		// is.
		String msgTypes = TextUtil.join(getArgumentStringArray("msgTypes"), ',');
		if("4".equals(msgTypes) || "3".equals(msgTypes) || "10".equals(msgTypes) || "11".equals(msgTypes)){
			msgTypes = "4,3,10,11";
		}else if("8".equals(msgTypes) || "9".equals(msgTypes)){
			msgTypes = "8,9";
		}
		return msgTypes;
	}

	@Override
	protected void initData() {
		msgTypes = getMsgTypes();
		needCache = getArgumentBoolean("needCache");
		adapter = new NoticeAdapter();
		adapter.setOnItemViewClickListener(this);
	}

	@Override
	protected void initTitleView() {
	}

	@Override
	protected ApiRequest getPageRequest(int page, int size) {
		// Uses the current user's id together with the page number and size. The parsed body is
		// expected to be a NoticeMsgListResult.
		User user = BtApp.getUserManager().getUser();
		return new ApiRequest(ApiRequestFactory.noticeList(msgTypes, user.getUser_id(), page, size), NoticeMsgListResult.class);
	}

	/**
	 * Protected hook, so a subclass can take a different list out of the same result.
	 */
	protected List<?> getNoticeList(NoticeMsgListResult result) {
		return result.getList();
	}

	@Override
	protected List getListFromResult(Object result) {
		return getNoticeList((NoticeMsgListResult) result);
	}

	@Override
	protected ApiRequest getRequest(Object... params) {
		// Ignores params and always asks for the page at the current start and limit.
		return getPageRequest(getPageStart(), getPageLimit());
	}

	public void loadMore() {
		// Nothing happens while a request or swipe refresh is running, or before the adapter
		// exists. Otherwise the list reloads through the frame refresh, empty or not.
		if(adapter != null && !isHttpTaskRunning() && !getXListView().isRefreshing()){
			if(adapter.isEmpty()){
				executeFrameRefresh();
			}else{
				executeFrameRefresh();
			}
		}
	}

	@Override
	protected void initContentView() {
		setEmptyImage(DrawableIds.ic_notice_empty);
		setEmptyText(CommonIds.notice_empty_tip);
		// Reads the footer height in dp and converts it to pixels. A value of zero or below leaves
		// the list's own footer height in place.
		int height = getArgumentInt("listFooterHeight");
		if(height > 0){
			getXListView().setFooterHeight(DensityUtil.dip2px(height));
		}
		getXListView().setAdapter(adapter);
	}
	
	/**
	 * 打开发送者专辑
	 */
	private void openSenderProfile(NoticeMsg item){
		// Notices of type "1" or "8" open no profile.
		if("1".equals(item.getType_id()) || "8".equals(item.getType_id())){
			return ;
		}else{
			OtherPersonalAct.launch(getActivity(), item.getSrc_user_id(), 
					item.getSrc_user_name(), item.getSrc_user_avatar());
		}
	}

	@Override
	public void onItemViewClick(int position, View v) {
		NoticeMsg item = adapter.getItem(position);
		if (null == item) return ;
		// A click on the avatar or on the content, or any click on a type "2" notice, goes to the
		// sender's profile. As a result, type "2" notices never reach the link or body branches.
		if (v.getId() == ViewIds.aiv_avatar || v.getId() == ViewIds.tv_notice_content
				|| "2".equals(item.getType_id())) {//点击的头像,用户名,类型为帖子评论.
			openSenderProfile(item);
        }
        else if (v.getId() == ViewIds.tv_notice_link)//点击链接
		{
			BrowserActivity.startActivity(getActivity(), item.getMsg_url(), "消息");
        }
        else//主体部分.
        {
        	// Opens the detail screen that matches the notice kind, using msg_id. A notice that is
        	// none of these kinds opens nothing.
        	if(item.isTopicNotice()){
        		TopicDetailAct.open(getActivity(), item.getMsg_id());
        	}else if(item.isPostNotice()){
        		PostDetailAct.start(getActivity(), item.getMsg_id());
        	}else if(item.isProductNotice()){
        		ProductInfoAct.start(getActivity(), item.getMsg_id());
        	}
        }
	}
	
	/**
	 * @param needCache 是否需要开启缓存
	 */
	public static NoticeMsgListFra newInstance(Context context, boolean needCache, String msgType, int listFooterHeight){
		// Wraps the single type in a one-element array, so both factories store the same argument
		// keys.
		return newInstance(context, needCache, new String[]{msgType}, listFooterHeight);
	}
	
	public static NoticeMsgListFra newInstance(Context context, boolean needCache, String[] msgTypes, int listFooterHeight){
		Bundle args = new Bundle();
		args.putStringArray("msgTypes", msgTypes);
		args.putInt("listFooterHeight", listFooterHeight);
		args.putBoolean("needCache", needCache);
		// Fragment.instantiate attaches args as the fragment's arguments, which initData and
		// initContentView later read.
		return (NoticeMsgListFra) Fragment.instantiate(context, NoticeMsgListFra.class
				.getName(), args);
	}
}
