package com.valrabex.bt.message.unread;

import com.valrabex.bt.bean.community.message.UnreadNoticeMsgResult;
import com.valrabex.bt.bean.community.message.UnreadPagMsgResult;

public interface UnreadMsgListener {

    void onUnreadNoticeMsg(UnreadNoticeMsgResult result);

    void onUnreadPagMsg(UnreadPagMsgResult result);
}
