/*
 * Three independent int counters, all 0 until set.
 */
package com.valrabex.bt.bean.community.message;

/**
 * Unread community news: new posts of followed users and of joined groups, and their sum.
 */
public class UnreadPagMsgResult {

    /**
     * Each setter writes only its own field; nothing here recomputes unreadMsgCount when the other
     * two change, so callers must set all three.
     */
    private int unreadMsgCount;
    private int follow_user_unread;
    private int post_group_unread;

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public int getFollow_user_unread() {
        return follow_user_unread;
    }

    public void setFollow_user_unread(int follow_user_unread) {
        this.follow_user_unread = follow_user_unread;
    }

    public int getPost_group_unread() {
        return post_group_unread;
    }

    public void setPost_group_unread(int post_group_unread) {
        this.post_group_unread = post_group_unread;
    }
}
