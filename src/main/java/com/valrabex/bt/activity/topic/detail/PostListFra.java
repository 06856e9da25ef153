/*
 * Lists the posts for one topic page by page, loading them through ApiRequest into ChoiceList
 * results. initData reads the topic and postType from the arguments. getPageRequest picks the API
 * call from postType and passes the id of the last loaded post. initContentView turns on
 * pull-to-refresh and styles its header; a pull does not reload the list but calls the listener's
 * publish. onActivityCreated starts the first load with executeFrameRefresh, and a failure with
 * code 90001 shows the empty view.
 */
package com.valrabex.bt.activity.topic.detail;

import android.app.Activity;
import android.content.res.Resources.Theme;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.view.Listview.HeaderConfig;
import com.androidex.view.scrolllayout.ScrollableContainer;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.CommonIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.bean.community.ChoiceList;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.fragment.post.PostListDetailScrollableFra;
import com.valrabex.bt.theme.ThemeApplier;
import com.valrabex.lib.http.ApiRequest;

import java.util.List;

public class PostListFra extends PostListDetailScrollableFra implements OnItemViewClickListener, ScrollableContainer {

    private TopicInfo topicInfo;
    private int postType;
    private com.valrabex.bt.activity.topic.detail.TopicDetailCallback listener;

    /**
     * postType is stored under "postType" and read back with getArgumentInt, so callers choose the
     * kind of request through index.
     */
    public static PostListFra newInstance(Activity activity, TopicInfo topicInfo, int index) {
        Bundle bundle = new Bundle(activity.getIntent().getExtras());
        bundle.putSerializable("TopicItem", topicInfo);
        bundle.putSerializable("postType", index);
        return (PostListFra) Fragment.instantiate(activity, PostListFra.class.getName(), bundle);
    }
    
    @Override
    public void onPullRefresh() {
        // The refresh header is stopped straight away, because a pull only forwards to publish
        // when a listener is set and starts no request here.
        if (listener != null) {
            listener.publish();
        }
        getXListView().stopRefresh();
    }
    
    @Override
    public View getScrollableView() {
        return getXListView();
    }
    
    @Override
    protected ApiRequest getPageRequest(int page, int pageLimit) {
        String lastId = getLastPostId();
        // postType 1 uses getPostsByTags, and every other value uses getPostsByTagsAndTopic.
        // TopicItemPagerFra passes index 1, so its page takes the first branch.
        if(postType == 1){
            // 精品
            return new ApiRequest(CommunityApi.getPostsByTags(page, pageLimit, lastId, topicInfo.getTag_ids(), topicInfo.getId()), ChoiceList.class);
        } else {
            return new ApiRequest(CommunityApi.getPostsByTagsAndTopic(page, pageLimit, lastId, topicInfo.getTag_ids(), topicInfo.getId()), ChoiceList.class);
        }
    }
    
    /**
     * Returns the id of the adapter's last item when that item is a PostInfo. Otherwise, including
     * when the adapter is empty, it returns an empty string.
     */
    private String getLastPostId() {
        String postId = "";
        if (getPostAdapter().isEmpty()) {
            postId = "";
        } else if (getPostAdapter().getItem(getPostAdapter().getCount() - 1) instanceof PostInfo) {
            PostInfo postInfo = (PostInfo) getPostAdapter().getItem(getPostAdapter().getCount() - 1);
            postId = postInfo == null ? "" : postInfo.getId();
        }
        return postId;
    }
    
    @Override
    protected void onHttpTaskFailed(int code, String msg) {
        if (code == 90001){
            showEmptyView();
        } else {
            super.onHttpTaskFailed(code, msg);
        }
    }
    
    /**
     * A null ChoiceList yields a null list rather than an empty one. getListFromResult casts any
     * result to ChoiceList before calling this.
     */
    protected List<?> extractList(ChoiceList choiceList) {
        return choiceList != null ? choiceList.getList() : null;
    }

    @Override
    protected List getListFromResult(Object result) {
        return extractList((ChoiceList) result);
    }
    
    public void setListener(com.valrabex.bt.activity.topic.detail.TopicDetailCallback listener) {
        this.listener = listener;
    }
    
    @Override
    protected void initData() {
        super.initData();
        topicInfo = (TopicInfo) getArgumentSerializable("TopicItem");
        postType = getArgumentInt("postType");
    }
    
    @Override
    protected void initContentView() {
        super.initContentView();
        setPullRefreshEnable(true);
        setEmptyImage(DrawableIds.emptyPostList);
        setEmptyText(CommonIds.emptyPostTip);
        final Theme theme = getActivity().getTheme();
        final int pageColor = ThemeApplier.resolveThemeData(theme, ColorIds.pageBackground);
        getFrameView().setBackgroundColor(pageColor);
        
        // The refresh header's config is edited in place and then written back with setConfig.
        HeaderConfig config = getXListView().getRefreshHeader().getConfig();
        config.pullText = "下拉查看青柚精选";
        config.releaseText = "松开查看青柚精选";
        config.loadingText = "";
        config.textColor = -1216654;
        config.textSize = 12;
        config.iconResId = DrawableIds.pullHeaderIcon;
        config.showIcon = true;
        getXListView().getRefreshHeader().setConfig(config);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        executeFrameRefresh();
    }
}
