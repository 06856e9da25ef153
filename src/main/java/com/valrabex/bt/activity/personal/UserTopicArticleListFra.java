/*
 * Pages through one user's published topics and, for the owner, shows the locally stored article
 * draft as the first row. Each page is requested by getPageRequest, passed to onTopicsLoaded
 * through onTaskResultDoInBackground, then applied by invalidateContent, which sets isLoaded. The
 * draft is prepended only while isLoaded is false, which is the first load after a reset. For the
 * owner, the fragment listens to ArticleDraftManager and edits row 0 when the draft changes or is
 * deleted; a row whose local type is 3 is treated as the draft.
 */
package com.valrabex.bt.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.util.CollectionUtil;
import com.androidex.widget.OnWidgetViewClickListener;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.adapter.topic.TopicDraftAdapter;
import com.valrabex.bt.adapter.topic.TopicListAdapter;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicArticleDraft;
import com.valrabex.bt.fragment.topic.TopicListBaseFra;
import com.valrabex.bt.manager.draft.article.ArticleDraftListener;
import com.valrabex.bt.manager.draft.article.ArticleDraftManager;
import com.valrabex.bt.trade.ArticleJsonConverter;
import com.valrabex.lib.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class UserTopicArticleListFra
        extends TopicListBaseFra
        implements OnItemViewClickListener, OnWidgetViewClickListener, ArticleDraftListener {

    // data
    private String userId;
    private boolean isSelf;
    private boolean isLoaded;

    // view
    private TopicFooter footer;

    /**
     * listener start
     */

    private void registerListener() {
        // Only the owner sees drafts, so only the owner subscribes; unregisterListener checks the
        // same flag so the two calls stay paired.
        if (isSelf) {
            ArticleDraftManager.getInstance().registerListener(this);
        }
    }

    private void unregisterListener() {
        if (isSelf) {
            ArticleDraftManager.getInstance().unregisterListener(this);
        }
    }

    /**
     * static method
     */

    public static UserTopicArticleListFra newInstance(Context context, String userId, boolean isSelf) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putBoolean("isSelf", isSelf);

        return (UserTopicArticleListFra) Fragment.instantiate(context, UserTopicArticleListFra.class.getName(), bundle);
    }

    /**
     * request
     */

    @Override
    protected ApiRequest getPageRequest(int pageIndex, int pageSize) {
        // Topic.class is the parse type, and invalidateContent and onTaskResultDoInBackground then
        // cast the result to a List.
        return new ApiRequest(TopicApi.getUserPublishedTopics(userId, pageIndex, pageSize), Topic.class);
    }

    /**
     * data
     */

    @Override
    protected boolean invalidateContent(Object obj) {
        return onRemoteLoaded((List) obj);
    }

    @Override
    protected void onTaskResultDoInBackground(Object obj) {
        onTopicsLoaded((List) obj);
    }

    @Override
    protected AdapterBase getAdapter() {
        return getTopicAdapter();
    }

    protected TopicDraftAdapter<? extends Topic> getTopicAdapter() {
        // initContentView installs a TopicDraftAdapter, so the base class's list adapter is cast
        // back to it; getAdapter and getTopicListAdapter both return this one adapter.
        return (TopicDraftAdapter) super.getTopicListAdapter();
    }

    @Override
    protected TopicListAdapter getTopicListAdapter() {
        return getTopicAdapter();
    }

    protected void onTopicsLoaded(List<Topic> dataList) {
        // For the owner, the draft is prepended and every entry is marked read and not
        // recommended. For a visitor, the page is saved to the topic store unmarked.
        if (this.isSelf) {
            this.markAsRead(appendDraft(dataList));
        } else {
            BtApp.getTopicStore().saveTopics(dataList);
        }
    }

    private List<Topic> appendDraft(List<Topic> data) {
        // isLoaded stays false until the first invalidateContent after a reset, so later pages do
        // not get another copy of the draft. Example: a first page of 20 with a stored draft
        // becomes 21 items, with the draft at index 0.
        if (!isLoaded) {
            // 第一次加载数据时，添加草稿
            // 如果list == null，新建一个ArrayList
            if (data == null) {
                data = new ArrayList<>();
            }
            ArticleEditDBer local = ArticleJsonConverter.fromDbRecord(BtApp.getDraftStore().getDraft());
            // A draft row is added only when the stored record has a database id.
            if (local.hasDBId()) {
                TopicArticleDraft draft = new TopicArticleDraft();
                draft.setLocalArticleEditDBer(local);
                data.add(0, draft);
            }
        }
        return data;
    }

    @Override
    protected void initData() {
        userId = getArgumentString("userId");
        isSelf = getArgumentBoolean("isSelf");
    }

    @Override
    protected void initContentView() {
        if (isSelf) {
            // The footer with the add-article action exists only for the owner, and its click
            // reaches onWidgetViewClick.
            footer = new TopicFooter(getActivity());
            footer.setListener(this);
            getXListView().addFooterView(footer.getView());
        }

        TopicDraftAdapter adapter = new TopicDraftAdapter<>();
        adapter.setEnabled(false);
        adapter.setOnItemViewClickListener(this);
        getXListView().setAdapter(adapter);
    }

    @Override
    protected void onListLoaded(List data, boolean blnHasMoreDatas) {
        super.onListLoaded(data, blnHasMoreDatas);

        if (isSelf && footer != null) {
            // A count below the page limit marks the last page: with a limit of 20, 12 items shows
            // the end state and 20 items shows load-more.
            if (CollectionUtil.size(data) < getPageLimit()) {
                footer.showEnd();
            } else {
                footer.showLoadMore();
            }
        }
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void resetLoadState() {
        super.resetLoadState();
        // Clearing isLoaded on reset lets the next first page carry the draft again.
        isLoaded = false;
    }

    protected boolean onRemoteLoaded(List<Topic> dataList) {
        isLoaded = true;
        return super.invalidateContent(dataList);
    }

    public void markAsRead(List<Topic> topics) {
        // A null or empty list is a no-op.
        if (CollectionUtil.isEmpty(topics)) {
            return;
        }

        for (int i = 0; i < topics.size(); i++) {
            Topic topic = topics.get(i);
            topic.setLocalIsRec(false);
            topic.setLocalRead(true);
        }
    }

    /**
     * event
     */

    @Override
    public void onWidgetViewClick(View v) {
        ArticlePublishAct.start(getActivity());
        trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_ARTICLES_ADD");
    }

    @Override
    public void onItemViewClick(int position, View view) {
        Topic topic = getTopicAdapter().getItem(position);
        if (topic != null) {
            // A draft row opens the article editor, and a published topic opens its detail screen
            // with its id and trace id; the tracked event name depends on isSelf.
            if (topic instanceof TopicArticleDraft) {
                ArticlePublishAct.start(getActivity());
                if (isSelf) {
                    trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_ARTICLES_DRAFT");
                }
            } else {
                TopicDetailAct.open(getActivity(), topic.getId(), topic.getTrace_id());
                if (isSelf) {
                    trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_ARTICLES_PUBLISHED");
                } else {
                    trackEvent("CLICK_OTHER_PERSONAL_CENTER_ARTICLES_PUBLISHED");
                }
            }
        }
    }

    @Override
    public void onDraftDeleted() {
        if (isFinishing()) {
            return;
        }

        Topic topic = getTopicAdapter().getItem(0);
        // Row 0 is removed only when it is the draft; if a published topic is first, no draft row
        // is shown and nothing changes.
        if (topic != null && topic.getLocalType() == 3) {
            getTopicAdapter().removeItem(0);
            getTopicAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onArticleDraftChanged(ArticleEditDBer articleEditDBer) {
        if (isFinishing() || articleEditDBer == null) {
            return;
        }

        // With an empty list, the draft becomes the only row. Otherwise, a draft already at row 0
        // is updated in place, and any other first row gets a new draft inserted above it, so the
        // draft stays on top.
        if (CollectionUtil.isEmpty(getTopicAdapter().getData())) {
            TopicArticleDraft draft = new TopicArticleDraft();
            draft.setLocalArticleEditDBer(articleEditDBer);
            List items = new ArrayList();
            items.add(draft);
            TopicDraftAdapter<? extends Topic> adapter = getTopicAdapter();
            adapter.setData(items);
            adapter.notifyDataSetChanged();
        } else {
            Topic topic = getTopicAdapter().getItem(0);
            if (topic != null) {
                // 如果是草稿就只更新
                if (topic.getLocalType() == 3) {
                    TopicArticleDraft draft = (TopicArticleDraft) topic;
                    draft.setLocalArticleEditDBer(articleEditDBer);
                    getTopicAdapter().notifyDataSetChanged();
                } else {
                    // 插入到第一条
                    TopicArticleDraft draft = new TopicArticleDraft();
                    draft.setLocalArticleEditDBer(articleEditDBer);
                    ((TopicDraftAdapter) getTopicAdapter()).addItem(0, draft);
                    getTopicAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDataRefreshed() {
        if (this.isFinishing()) {
            return;
        }

        // The pull-to-refresh and load-more spinners are both stopped before the content view is
        // shown.
        if (this.getXListView().isRefreshing()) {
            this.getXListView().stopRefresh();
        }

        if (this.getXListView().isLoadingMore()) {
            this.getXListView().stopLoadMore();
        }

        this.showContentView();
        // An empty adapter starts a full reload with isLoaded cleared, so the draft is prepended
        // again; otherwise load-more is turned back on.
        if (this.getTopicAdapter().isEmpty()) {
            this.isLoaded = false;
            this.executeFrameRefresh();
        } else {
            this.getXListView().setLoadMoreEnable(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // TopicListBaseFra has started the first load; draft changes from here on are shown.
        registerListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterListener();
    }
}
