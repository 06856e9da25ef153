/*
 * Base class for topic list adapters that adds in-place updates and a paging cursor. markRead and
 * markLike each copy one flag from a changed topic onto the first listed topic with the same id,
 * then refresh the list. getLastUpdateTime reads the update time of the last listed topic.
 */
package com.valrabex.bt.adapter.topic;

import com.androidex.adapter.AdapterBase;
import com.androidex.util.CollectionUtil;
import com.valrabex.bt.bean.topic.Topic;

import java.util.List;

public abstract class TopicListAdapter<T extends Topic> extends AdapterBase<T> {

    /**
     * Mark read to topic by id.
     */
    public void markRead(Topic changed) {
        if (changed == null || CollectionUtil.isEmpty(getData())) {
            return;
        }

        List<T> datas = getData();
        for (int i = 0; i < datas.size(); i++) {
            Topic topic = datas.get(i);
            // Stops at the first id match, so any later entry with the same id keeps its old flag;
            // no refresh happens when nothing matches.
            if (topic.getId().equals(changed.getId())) {
                topic.setLocalRead(changed.isLocalRead());
                notifyDataSetChanged();
                break;
            }
        }
    }


    public void markLike(Topic changed) {
        if (changed == null || CollectionUtil.isEmpty(getData())) {
            return;
        }

        List<T> datas = getData();
        for (int i = 0; i < datas.size(); i++) {
            Topic topic = datas.get(i);
            // Same first-match rule as markRead, but copies the like flag.
            if (topic.getId().equals(changed.getId())) {
                topic.setIslike(changed.islike());
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 获取最后一条数据时间.
     */
    public String getLastUpdateTime() {
        List<T> datas = getData();
        if (CollectionUtil.isEmpty(datas)) {
            return "";
        }

        // Returns an empty string when there is no data or when the last entry is null.
        Topic topic = datas.get(datas.size() - 1);
        return topic == null ? "" : String.valueOf(topic.getUpdate_time());
    }
}
