/*
 * A topic list adapter that binds every row with a TopicViewHolder and carries an enabled flag and
 * a start timestamp in seconds.
 */
package com.valrabex.bt.adapter.topic;

import com.androidex.adapter.ExViewHolder;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.bean.topic.Topic;

public class TimestampedTopicAdapter<T extends Topic> extends TopicListAdapter<T> implements AppConstants {

    boolean enabled = true;
    long timestamp = BtApp.getAppManager().getStartTime();

    public TimestampedTopicAdapter() {
        // Falls back to the current time when the app manager reports no positive start time;
        // 5,123 ms then becomes 5 s.
        if (timestamp <= 0l) {
            timestamp = System.currentTimeMillis();
        }

        // Keep the timestamp in seconds.
        timestamp /= 1000l;
    }

    @Override
    protected ExViewHolder createViewHolder(int viewType) {
        return new TopicViewHolder(this);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
