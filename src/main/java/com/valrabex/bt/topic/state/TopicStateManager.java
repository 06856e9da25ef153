/*
 * Shares topic state changes among TopicStateListener observers. Each action builds the changed
 * topic or comment and broadcasts it under a tag through notifyObservers; for read, like and
 * delete it then starts the matching background work, so listeners always hear of a change before
 * its request is sent. ObserverTaskManager routes each tagged notification back through dispatch,
 * which picks the listener method by tag prefix. Network calls run under ObserverTaskManager task
 * ids, so a new request for the same topic or comment cancels the one still running. One shared
 * instance lives behind getInstance until release.
 */
package com.valrabex.bt.topic.state;

import com.androidex.observer.ObserverTaskManager;
import com.androidex.util.TextUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.bean.topic.TopicInfo;

import java.util.List;

/**
 * 帖子状态管理服务.
 */
public class TopicStateManager extends ObserverTaskManager<TopicStateListener, Object> {
    /** 阅读状态TAG */
    private final String readTag = "state_read";
    /** 喜欢状态TAG */
    private final String likeTag = "state_like";
    /** 发布评论状态TAG */
    private final String publishTag = "comment_publish";
    /** 删除评论状态TAG */
    private final String deleteTag = "comment_delete";
    /**
     * Built lazily by getInstance and reset by release; after release the next getInstance call
     * creates a brand new manager.
     */
    private static TopicStateManager instance;


    public TopicStateManager() {
    }

    public static TopicStateManager getInstance() {
        if (instance == null) {
            instance = new TopicStateManager();
        }
        return instance;
    }

    /**
     * Destroys the current manager through ObserverTaskManager.destroy before dropping it; when
     * none exists it only clears the field.
     */
    public static void release() {
        if (instance != null) {
            instance.destroy();
        }
        instance = null;
    }


    /**
     * 帖子已读.
     *
     * @param topicInfo
     */
    public void markRead(TopicInfo topicInfo) {
        // A null topic is ignored: no notification and no read report.
        if (topicInfo != null) {
            // Listeners get a clone with the local read flag set, so the caller's object is left
            // as it was; only the id is used for the background report.
            topicInfo = topicInfo.clone();
            topicInfo.setLocalRead(true);
            notifyObservers(true, readTag, topicInfo);
            //后台记录阅读状态
            reportRead(topicInfo.getId());
        }
    }

    /**
     * 帖子点赞、取消点赞.
     *
     * @param topicInfo
     * @param traceId
     */
    public void toggleLike(TopicInfo topicInfo, String traceId) {
        // A null topic is ignored: nothing is broadcast and no request is sent.
        if (topicInfo != null) {
            // before keeps the caller's like state for the request, while toggled carries the
            // flipped state to listeners. For example, a liked topic (islike true) is broadcast as
            // not liked, and sendLike, seeing true in before, calls deleteTopicLike.
            TopicInfo before = topicInfo.clone();
            TopicInfo toggled = topicInfo.clone();
            //先修改like状态并通知监听者
            toggled.setIslike(!toggled.islike());
            notifyObservers(true, likeTag, toggled);

            //发送网络请求 (the listeners may have changed topicInfo itself: the request goes by the state before)
            sendLike(before, traceId);
        }
    }

    /**
     * 删除评论.
     *
     * @param commentId
     * @param targetId
     */
    public void deleteComment(String targetId, String commentId) {
        // Both ids are required; if either is empty, nothing is broadcast and no request is sent.
        if (TextUtil.isEmpty(targetId) || TextUtil.isEmpty(commentId)) {
            return;
        }
        // Listeners receive a stub comment that carries only the comment id and the target topic
        // id.
        TopicComment comment = new TopicComment();
        comment.setId(commentId);
        comment.setLocalTargetId(targetId);
        // The tag is deleteTag plus the id, so "comment_delete" + "88" gives "comment_delete88".
        // dispatch matches it with startsWith, so it still reaches onCommentDeleted.
        notifyObservers(true, deleteTag + commentId, comment);

        //发送网络请求
        sendCommentDelete(commentId);
    }

    /** 发送网络请求: 评论删除 */
    private void sendCommentDelete(String commentId) {
        // The same comment id always gives the same task id; int addition wraps on overflow rather
        // than throwing. A second delete of the same comment cancels the running request before
        // starting a new one.
        int requestId = deleteTag.hashCode() + commentId.hashCode();
        if (isTaskRunning(requestId)) {
            cancelTask(requestId);
        }
        executeTask(requestId, TopicApi.deleteTopicComment(commentId), new DeleteCommentCallback(this, String.class));
    }

    /**
     * 发布评论.
     *
     * @param topicId
     * @param content
     */
    public void publishComment(String topicId, String requestId, String content, Author atUser) {
        // Only broadcasts; no request is sent here. The caller's requestId is used as the comment
        // id, and the date text is set to 刚刚 (just now).
        TopicComment comment = new TopicComment();
        comment.setId(requestId);
        comment.setConent(content);
        comment.setDatestr("刚刚");
        comment.setLocalTargetId(topicId);
        //添加当前用户信息
        User user = BtApp.getUserManager().getUser();
        comment.setUser_id(user.getUser_id());
        comment.setNickname(user.getNickname());
        comment.setAvatar(user.getAvatar());
        //添加回复用户信息
        comment.setAt_user(atUser);
        // Unlike delete, publishTag is used unchanged, so all publishes share one tag.
        notifyObservers(true, publishTag, comment);
    }

    /** 经过分组后的派发 */
    @Override
    protected void dispatch(List<TopicStateListener> listeners, String tag, Object data) {
        // No tag is a prefix of another, so branch order does not change the result, and a tag
        // matching none is dropped. The casts rely on each tag being sent with its own data:
        // TopicInfo for read and like, TopicComment for the two comment tags.
        if (tag.startsWith(readTag)) {
            dispatchTopicRead(listeners, (TopicInfo) data);
        } else if (tag.startsWith(likeTag)) {
            dispatchTopicLiked(listeners, (TopicInfo) data);
        } else if (tag.startsWith(publishTag)) {
            dispatchCommentPublished(listeners, (TopicComment) data);
        } else if (tag.startsWith(deleteTag)) {
            dispatchCommentDeleted(listeners, (TopicComment) data);
        }
    }

    /** 分派:评论删除 */
    private void dispatchCommentDeleted(List<TopicStateListener> listeners, TopicComment comment) {
        // Listeners are called in list order.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onCommentDeleted(comment);
        }
    }

    /** 分派:评论发布 */
    private void dispatchCommentPublished(List<TopicStateListener> listeners, TopicComment comment) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onCommentPublished(comment);
        }
    }

    /** 发送网络请求: 收藏 */
    private void sendLike(TopicInfo topicInfo, String traceId) {
        // The request works on its own copy, which is also handed to TopicLikeCallback. The task
        // id is the hash of the topic id, so a quick second toggle on the same topic cancels the
        // in-flight request and only the latest one runs.
        final TopicInfo tmp = topicInfo.clone();
        int requestId = tmp.getId().hashCode();
        if (isTaskRunning(requestId)) {
            cancelTask(requestId);
        }
        // islike true means the topic was liked before the toggle, so the like is removed; false
        // adds it, together with the topic's category.
        executeTask(requestId, tmp.islike()
                ? TopicApi.deleteTopicLike(tmp.getId(), traceId)
                : TopicApi.addTopicLike(tmp.getId(), traceId, tmp.getCategory()),
                new TopicLikeCallback(this, String.class, tmp));
    }

    /** 分派:收藏 */
    private void dispatchTopicLiked(List<TopicStateListener> listeners, TopicInfo topicInfo) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onTopicLiked(topicInfo);
        }
    }

    /** 分派:阅读 */
    private void dispatchTopicRead(List<TopicStateListener> listeners, TopicInfo topicInfo) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onTopicRead(topicInfo);
        }
    }

    /** 后台记录阅读 */
    private void reportRead(String topicId) {
        // Reads the current user's id at call time, then records the read in the background
        // through StateReportTask.
        String userId = BtApp.getUserManager().getUser().getUser_id();
        new StateReportTask(this, userId, topicId).execute();
    }
}
