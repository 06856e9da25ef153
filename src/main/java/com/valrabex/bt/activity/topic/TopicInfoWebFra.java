package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.lib.activity.JzydFragment;

/**
 * Placeholder for the web topic (the web-topic issue completes it): shows the topic's title.
 */
public class TopicInfoWebFra extends JzydFragment {

    public static TopicInfoWebFra newInstance(Activity activity, TopicInfo topicItem) {
        Bundle bd = new Bundle(activity.getIntent().getExtras());
        bd.putSerializable("TopicItem", topicItem);
        return (TopicInfoWebFra) Fragment.instantiate(activity, TopicInfoWebFra.class.getName(), bd);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView title = new TextView(getActivity());
        title.setText(((TopicInfo) getArgumentSerializable("TopicItem")).getTitle());
        setContentView(title);
    }

    public void collectTopic(String traceId) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
    }
}
