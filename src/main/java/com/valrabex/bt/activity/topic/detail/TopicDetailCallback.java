/*
 * Receives the refresh and publish requests passed down from the topic detail pages.
 */
package com.valrabex.bt.activity.topic.detail;

public interface TopicDetailCallback {

    void refresh();
    
    void publish();
}
