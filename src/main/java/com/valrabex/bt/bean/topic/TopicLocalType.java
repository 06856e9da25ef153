/*
 * A row that reports its own feed kind as a number.
 */
package com.valrabex.bt.bean.topic;

/**
 * The kind of a topic-feed row: 0 topic, 1 TopicBanner, 2 TopicBannerSmall, 3 TopicArticleDraft.
 */
public interface TopicLocalType {

    int getLocalType();
}
