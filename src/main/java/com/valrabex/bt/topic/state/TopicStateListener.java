package com.valrabex.bt.topic.state;

import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.bean.topic.TopicInfo;

/**
 * 帖子信息互通监听.
 */
public interface TopicStateListener {
    /** 帖子点赞 */
    void onTopicLiked(TopicInfo topicInfo);
    /** 发布评论 */
    void onCommentPublished(TopicComment comment);
    /** 删除评论 */
    void onCommentDeleted(TopicComment comment);
    /** 帖子阅读 */
    void onTopicRead(TopicInfo topicInfo);
}
