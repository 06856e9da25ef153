/*
 * Base for topic lists whose TopicListAdapter shows read and like state reported by
 * TopicStateManager. onActivityCreated starts the first load and then registers this fragment, and
 * onDestroy unregisters it, so events arrive only between those two calls. Read and like events
 * update the adapter; comment events are ignored unless a subclass overrides them.
 */
package com.valrabex.bt.fragment.topic;

import android.os.Bundle;

import com.androidex.adapter.AdapterBase;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.topic.TopicListAdapter;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.topic.state.TopicStateListener;
import com.valrabex.bt.topic.state.TopicStateManager;

public abstract class TopicListBaseFra<T> extends BtHttpFrameXlvFragment<T> implements TopicStateListener {

    @SuppressWarnings({"unchecked"})
    protected TopicListAdapter<? extends Topic> getTopicListAdapter()
    {
        // Uses super.getAdapter() because this class's getAdapter() returns this method's result,
        // and calling it here would loop.
        return (TopicListAdapter<? extends Topic>) super.getAdapter();
    }

    public String getTraceId()
    {
        // The trace id handed out is the adapter's last update time.
        return getTopicListAdapter().getLastUpdateTime();
    }

    //*************************** 专题事件响应 TopicState ***************************//

    /**
     * 话题被阅读
     *
     * @param topicInfo
     *
     * @see TopicStateListener
     */
    @Override
    public void onTopicRead(TopicInfo topicInfo)
    {
        // Events that arrive while the host is finishing, or that carry no topic, are dropped so a
        // closing list isn't touched.
        if (isFinishing() || topicInfo == null)
        {
            return;
        }

        getTopicListAdapter().markRead(topicInfo);
    }

    /**
     * 话题被点赞
     *
     * @param topicInfo
     *
     * @see TopicStateListener
     */
    @Override
    public void onTopicLiked(TopicInfo topicInfo)
    {
        if (isFinishing() || topicInfo == null)
        {
            return;
        }

        getTopicListAdapter().markLike(topicInfo);
    }

    /**
     * 评论被发表
     *
     * @param topicComment
     *
     * @see TopicStateListener
     */
    @Override
    public void onCommentPublished(TopicComment topicComment)
    {
        // do nothing
    }

    /**
     * 评论被删除
     *
     * @param topicComment
     *
     * @see TopicStateListener
     */
    @Override
    public void onCommentDeleted(TopicComment topicComment)
    {
        // do nothing
    }

    //******************************** lifecycle ******************************//

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        executeFrameRefresh();
        TopicStateManager.getInstance().registerListener(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        TopicStateManager.getInstance().unregisterListener(this);
    }

    @Override
    protected AdapterBase getAdapter()
    {
        return getTopicListAdapter();
    }

}
