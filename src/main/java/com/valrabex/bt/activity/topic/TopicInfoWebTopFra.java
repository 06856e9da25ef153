/*
 * The fragment's content is a SwipeRefreshLayout. It registers with TopicStateManager and loads
 * the first 20 comments, then unregisters in onDestroy. initContentView builds an ExListView with
 * the article header and an optional pull-up footer. It hands scrolling to WebTopicScrollListener
 * and pull-down to WebTopicRefreshListener, both given this fragment. The refreshing flag decides
 * whether a reply replaces the list or extends it. Topic state events are matched by topic id, so
 * only this topic's likes and comments change the list.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.http.params.HttpTaskParams;
import com.androidex.view.Listview.HeaderConfig;
import com.androidex.view.Listview.XListViewFooter;
import com.androidex.view.exlistview.ExListView;
import com.androidex.util.ViewUtil;
import com.androidex.widget.ExViewWidget;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.detail.TopicDetailCallback;
import com.valrabex.bt.adapter.topic.TopicCommentAdapter;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.dialog.CommentMenuDialog;
import com.valrabex.bt.dialog.ShareDialogFactory;
import com.valrabex.bt.topic.state.TopicStateListener;
import com.valrabex.bt.topic.state.TopicStateManager;
import com.valrabex.bt.trade.LoginUtil;
import com.valrabex.lib.activity.JzydFragment;

import java.util.List;

/**
 * Page 0 of a web topic: the article over its comments (comm/comments/newList). Pulling down
 * reloads the comments; pulling up past the end goes to the related products. A tap on a
 * comment's author opens the author, any other tap on a comment opens its menu. Published and
 * deleted comments show at once.
 */
public class TopicInfoWebTopFra extends JzydFragment implements OnItemViewClickListener, TopicStateListener {

    TopicInfo topicInfo;
    /**
     * While this holds a request, reloadData returns at once.
     */
    HttpTaskParams commentRequest;
    /**
     * When true, the next appendComments replaces the adapter's data instead of adding to it;
     * appendComments then clears it.
     */
    boolean refreshing;
    ArticleHeader headerHolder;
    XListViewFooter loadMoreBar;
    /**
     * Set through setListener.
     */
    TopicDetailCallback webFragment;
    private SwipeRefreshLayout refreshLayout;
    private TopicCommentAdapter adapter;

    public static TopicInfoWebTopFra newInstance(Activity activity, TopicInfo topicInfo) {
        Bundle bd = new Bundle(activity.getIntent().getExtras());
        bd.putSerializable("TopicItem", topicInfo);
        return (TopicInfoWebTopFra) Fragment.instantiate(activity, TopicInfoWebTopFra.class.getName(), bd);
    }

    public void setListener(TopicDetailCallback listener) {
        webFragment = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must exist before initContentView runs, because that method adds the list to it.
        refreshLayout = new SwipeRefreshLayout(getActivity());
        setContentView(refreshLayout);
        // From here until onDestroy, likes, published comments and deleted comments reach this
        // fragment through the listener methods below.
        TopicStateManager.getInstance().registerListener(this);
        // First load of the comments.
        reloadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TopicStateManager.getInstance().unregisterListener(this);
    }

    @Override
    protected void initData() {
        topicInfo = (TopicInfo) getArgumentSerializable("TopicItem");
        // Made here so it already exists when initContentView sets it on the list.
        adapter = new TopicCommentAdapter();
        adapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        ExListView listView = ViewUtil.createExListView(getActivity(), ViewIds.commentList);
        // The article sits in the list's header row, so it scrolls together with the comments.
        headerHolder = new ArticleHeader(getActivity(), topicInfo);
        listView.addHeaderView(headerHolder.getContentView());
        // Only a topic with related products has a page to pull up to.
        if (topicInfo.isLocalHasRelativeProduct()) {
            loadMoreBar = new XListViewFooter(getActivity());
            HeaderConfig config = loadMoreBar.getConfig();
            config.pullText = "上拉查看相关商品";
            config.releaseText = "松开查看相关商品";
            config.iconResId = DrawableIds.pullFooterIcon;
            config.showIcon = true;
            loadMoreBar.setConfig(config);
            listView.addFooterView(loadMoreBar);
        }
        listView.setAdapter(adapter);
        // The footer is only a pull target for the products, so the list never loads more comments
        // by itself.
        listView.setLoadMoreEnable(false);
        listView.setListViewListener(new WebTopicScrollListener(this, listView));
        refreshLayout.addView(listView);
        refreshLayout.setOnRefreshListener(new WebTopicRefreshListener(this)::onRefresh);
    }

    /** Loads the comments; a pull's reload replaces them. */
    void reloadData() {
        if (commentRequest != null) {
            return;
        }
        // Requests up to 20 comments from offset 0 for this topic. The reply is parsed as
        // TopicComment by TopicCommentListCallback, which is given this fragment.
        commentRequest = ProductApi.getTopicComments(topicInfo.getId(), 0, 20);
        executeHttpTask(1, commentRequest, new TopicCommentListCallback(this, TopicComment.class));
    }

    void setComments(List<TopicComment> comments) {
        // Replaces the adapter's whole list with the given comments.
        adapter.setData(comments);
        adapter.notifyDataSetChanged();
    }

    void appendComments(List<TopicComment> comments) {
        // After a pull-down the reply replaces the list; otherwise it goes after what is shown.
        // For example, with 20 shown, no refresh and 20 arriving, the list holds 40.
        if (refreshing) {
            setComments(comments);
        } else {
            adapter.getData().addAll(comments);
            adapter.notifyDataSetChanged();
        }
        // Every reply clears both the flag and the spinner, so the next reply appends unless a new
        // pull sets refreshing again.
        refreshing = false;
        refreshLayout.setRefreshing(false);
    }

    void trackAction(String event) {
        trackEvent(event);
    }

    public void collectTopic(String traceId) {
        ((TopicDetailAct) getActivity()).toggleLike(topicInfo, traceId);
    }

    @Override
    public void onItemViewClick(int position, View view) {
        TopicComment comment = adapter.getItem(position);
        // A position with no comment makes the tap do nothing.
        if (comment == null) {
            return;
        }
        // A view tagged true under tagClickReplyUser is the user the comment answers. That user's
        // page opens, not the comment author's.
        if (Boolean.TRUE.equals(view.getTag(ViewIds.tagClickReplyUser))) {
            Author user = comment.getAt_user();
            OtherPersonalAct.launch(getActivity(), user.getUser_id(), user.getNickname(), user.getAvatar());
        } else if (view.getId() == ViewIds.aivAvatar || view.getId() == ViewIds.tvNickname) {
            OtherPersonalAct.launch(getActivity(), comment.getUser_id(), comment.getNickname(), comment.getAvatar());
        } else if (!LoginUtil.isLogin()) {
            Login.start(getActivity());
        } else {
            // Own comments can be deleted, others' answered and reported.
            String[] items = BtApp.getUserManager().getUser().getUser_id().equals(comment.getUser_id())
                    ? new String[]{"复制", "删除", "取消"} : new String[]{"回复", "复制", "举报", "取消"};
            CommentMenuDialog dialog = ShareDialogFactory.createMenuDialog(getActivity(), items);
            // The menu's choices go to TopicCommentMenuListener, together with the comment and the
            // dialog.
            dialog.setOnMenuItemClickListener(new TopicCommentMenuListener(this, comment, dialog));
        }
    }

    @Override
    public void onTopicLiked(TopicInfo topic) {
        // Only likes of this same topic count. The local like flag takes the event's value, and
        // then the activity's like display is updated.
        if (!isFinishing() && topic != null && topicInfo.getId().equals(topic.getId())) {
            topicInfo.setIslike(topic.islike());
            ((TopicDetailAct) getActivity()).updateLikeState(topic);
        }
    }

    @Override
    public void onCommentPublished(TopicComment comment) {
        // A new comment for this topic goes to the top of the list at index 0, without a reload.
        if (!isFinishing() && topicInfo.getId().equals(comment.getLocalTargetId())) {
            adapter.addItem(0, comment);
        }
    }

    @Override
    public void onCommentDeleted(TopicComment comment) {
        if (isFinishing() || !topicInfo.getId().equals(comment.getLocalTargetId())) {
            return;
        }
        // Matches by comment id and removes only the first match. A comment that is not in the
        // list changes nothing.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getId().equals(comment.getId())) {
                adapter.removeItem(i);
                return;
            }
        }
    }

    @Override
    public void onTopicRead(TopicInfo topicInfo) {
    }

    /** The article: its cover, title and body. */
    static class ArticleHeader extends ExViewWidget {

        ArticleHeader(Activity activity, TopicInfo info) {
            super(activity, info);
        }

        @Override
        protected View onCreateView(Activity activity, Object... args) {
            // args[0] is the TopicInfo given to the constructor.
            TopicInfo info = (TopicInfo) args[0];
            // Cover and title are filled from the topic. The article body is topic HTML, loaded
            // into the WebView as UTF-8 text/html.
            View view = activity.getLayoutInflater().inflate(LayoutIds.topicWebHeader, null);
            ((AsyncImageView) view.findViewById(ViewIds.topicWebCover)).loadImage(info.getPic());
            ((TextView) view.findViewById(ViewIds.topicWebTitle)).setText(info.getTitle());
            ((WebView) view.findViewById(ViewIds.topicWebArticle)).loadDataWithBaseURL(null, info.getArticle_content(),
                    "text/html", "utf-8", null);
            return view;
        }
    }
}
