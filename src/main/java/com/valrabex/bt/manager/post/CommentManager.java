/*
 * Routes comment notifications to observers by their tag. This class only dispatches;
 * notifications come from notifyObservers calls made elsewhere.
 */
package com.valrabex.bt.manager.post;

import com.androidex.observer.ObserverTaskManager;
import com.valrabex.bt.bean.community.Comments;

import java.util.List;

/**
 * Tells the post lists of comments added or deleted on a post (the comment's local target id is
 * the post's id), with the tag ADDED or DELETED.
 */
public class CommentManager extends ObserverTaskManager<CommentObserver, Comments> {

    public static final String ADDED = "added";
    public static final String DELETED = "deleted";

    private static final CommentManager instance = new CommentManager();

    public static CommentManager getInstance() {
        return instance;
    }

    @Override
    protected void dispatch(List<CommentObserver> observers, String tag, Comments comment) {
        for (CommentObserver observer : observers) {
            // Any tag other than ADDED, including null, is delivered as a deletion.
            if (ADDED.equals(tag)) {
                observer.onCommentAdded(comment);
            } else {
                observer.onCommentDeleted(comment);
            }
        }
    }
}
