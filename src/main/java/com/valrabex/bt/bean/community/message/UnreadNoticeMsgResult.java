/*
 * Holds one total of unread notices, 0 until setTotalUnreadMsgCount is called; nothing here splits
 * it by notice type.
 */
package com.valrabex.bt.bean.community.message;

/**
 * How many of the user's notices are unread.
 */
public class UnreadNoticeMsgResult {

    private int totalUnreadMsgCount;

    public int getTotalUnreadMsgCount() {
        return totalUnreadMsgCount;
    }

    public void setTotalUnreadMsgCount(int totalUnreadMsgCount) {
        this.totalUnreadMsgCount = totalUnreadMsgCount;
    }
}
