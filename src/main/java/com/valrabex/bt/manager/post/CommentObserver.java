/*
 * Receives added and deleted comments.
 */
package com.valrabex.bt.manager.post;

import com.valrabex.bt.bean.community.Comments;

public interface CommentObserver {

    void onCommentAdded(Comments comment);

    void onCommentDeleted(Comments comment);
}
