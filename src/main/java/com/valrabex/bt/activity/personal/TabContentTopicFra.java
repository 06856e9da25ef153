/*
 * Lists the topics the tab's user liked and loads the first page when the activity is created.
 * Owners use likesList and visitors use visitorLikesList with the user id. A row tap opens the
 * topic with its trace id.
 */
package com.valrabex.bt.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.androidex.adapter.OnItemViewClickListener;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.adapter.interest.PersonalTopicAdapter;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.pesonal.PersonalTopic;
import com.valrabex.lib.http.ApiRequest;

/**
 * The "清单" tab: the topics the user liked; a row opens the topic.
 */
public class TabContentTopicFra extends TabContentBaseFra<Object> implements OnItemViewClickListener {

    private PersonalTopicAdapter adapter;

    public static TabContentTopicFra newInstance(Context context, int position, String userId) {
        return newTab(context, TabContentTopicFra.class, position, userId);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new PersonalTopicAdapter();
        adapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initContentView() {
        getXListView().setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        showLoading();
        executeFrameRefresh();
    }

    @Override
    protected ApiRequest getPageRequest(int page, int size) {
        return new ApiRequest(isSelf() ? ApiRequestFactory.likesList(page, size) : ApiRequestFactory.visitorLikesList(page, size, getUserId()), PersonalTopic.class);
    }

    @Override
    public void onItemViewClick(int position, View view) {
        PersonalTopic topic = adapter.getItem(position);
        // getItem can return null, and then nothing opens.
        if (topic != null) {
            TopicDetailAct.open(getActivity(), topic.getId(), topic.getTrace_id());
        }
    }
}
