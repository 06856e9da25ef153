/*
 * Keeps the last copy of each topic seen, keyed by topic id. saveTopics is synchronized, so lists
 * from several threads merge into the map one at a time.
 */
package com.valrabex.bt.cache.topic;

import com.valrabex.bt.bean.topic.Topic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The topics the lists have shown, latest copy by id.
 */
public class TopicStore {

    private final Map<String, Topic> topics = new HashMap<String, Topic>();

    public synchronized void saveTopics(List<Topic> list) {
        // A null list is ignored. When ids repeat, the later topic replaces the earlier one.
        if (list != null) {
            for (Topic topic : list) {
                topics.put(topic.getId(), topic);
            }
        }
    }
}
