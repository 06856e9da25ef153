/*
 * Wraps the topic list of a list reply for serialization. The list stays null until setTopic is
 * called.
 */
package com.valrabex.bt.bean.topic;

import java.io.Serializable;
import java.util.List;

/**
 * A list of topics (topics/topic/listByIds, topics/topic/listByUsers).
 */
public class TopicListResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The bean stores and returns this list by reference and never copies it.
     */
    private List<Topic> topic;

    public List<Topic> getTopic() {
        return topic;
    }

    public void setTopic(List<Topic> topic) {
        this.topic = topic;
    }
}
