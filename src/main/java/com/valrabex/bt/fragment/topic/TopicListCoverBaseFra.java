/*
 * Lists topic covers with a TimestampedTopicAdapter, where a click on any child of an item opens
 * that topic's detail page. initContentView installs the adapter, and both getTopicListAdapter and
 * getAdapter are routed to getCoverAdapter, so the read and like handling inherited from
 * TopicListBaseFra works on that same adapter.
 */
package com.valrabex.bt.fragment.topic;

import android.view.View;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.OnItemChildClickListener;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.adapter.topic.TimestampedTopicAdapter;
import com.valrabex.bt.adapter.topic.TopicListAdapter;
import com.valrabex.bt.bean.topic.Topic;

public abstract class TopicListCoverBaseFra<T> extends TopicListBaseFra<T> implements OnItemChildClickListener {

    //********************************************* 专题封面 ************************************************//

    @SuppressWarnings({"unchecked"})
    protected TimestampedTopicAdapter<? extends Topic> getCoverAdapter()
    {
        // Calls the base version through super, because the override below returns this method,
        // and an unqualified call would recurse.
        return (TimestampedTopicAdapter<? extends Topic>) super.getTopicListAdapter();
    }

    @Override
    protected TopicListAdapter getTopicListAdapter()
    {
        return getCoverAdapter();
    }

    //************************************** OnItemChildClickListener ******************************************//

    @Override
    public void onItemChildClick(int position, View childView)
    {
        // A position the adapter can't resolve gives null, and the click does nothing.
        Topic topic = getCoverAdapter().getItem(position);
        if (topic == null)
        {
            return;
        }

        TopicDetailAct.open(getActivity(), topic.getId(), topic.getTrace_id());  //TopicListCoverBaseFra.onItemChildClick
    }

    //********************************************** init **********************************************//

    @Override
    protected void initContentView()
    {
        TimestampedTopicAdapter<? extends Topic> topicAdapter = new TimestampedTopicAdapter<>();
        topicAdapter.setOnItemChildClickListener(this);
        getXListView().setAdapter(topicAdapter);
    }

    @Override
    protected AdapterBase getAdapter()
    {
        return getCoverAdapter();
    }

}
