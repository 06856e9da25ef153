/*
 * Turns a TopicListResult into list rows: in the background hook its topics are saved to the app's
 * topic store, and the same topic list becomes the rows shown.
 */
package com.valrabex.bt.fragment.topic;

import com.androidex.adapter.OnItemChildClickListener;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.topic.TopicListResult;

import java.util.List;

public abstract class TopicListCoverResultFra extends TopicListCoverBaseFra implements OnItemChildClickListener {

    //********************************** 数据加载 DataLoad **********************************//

    /**
     * 缓存专题
     *
     * @param resultT
     */
    protected void cacheTopics(TopicListResult resultT)
    {
        BtApp.getTopicStore().saveTopics(resultT.getTopic());
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected void onTaskResultDoInBackground(Object resultT)
    {
        // The result must be a non-null TopicListResult; a subclass overrides cacheTopics and
        // extractTopics to change what is stored or shown.
        cacheTopics((TopicListResult) resultT);
    }

    protected List<?> extractTopics(TopicListResult resultT)
    {
        return resultT.getTopic();
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected List getListFromResult(Object resultT)
    {
        return extractTopics((TopicListResult) resultT);
    }

}
