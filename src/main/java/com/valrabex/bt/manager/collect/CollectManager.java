/*
 * Sends a like or unlike of a post to the server as a task keyed by the post id's hash. On
 * success, observers get a new PostInfo that holds only the id and the new collect state; on
 * failure, a toast shows the message and no observer is told.
 */
package com.valrabex.bt.manager.collect;

import com.androidex.observer.ObserverTaskManager;
import com.androidex.util.ToastUtil;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.community.Dynamic;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.lib.http.HttpTaskListener;

import java.util.List;

/**
 * Likes (collects) or unlikes a post on the server, then tells the observers with a copy of the
 * post that carries the new state.
 */
public class CollectManager extends ObserverTaskManager<CollectObserver, PostInfo> {

    private static final CollectManager instance = new CollectManager();

    public static CollectManager getInstance() {
        return instance;
    }

    public void collect(PostInfo post, String traceId) {
        // A new object is built instead of changing the caller's post, so the post stays as it was
        // until observers apply the change.
        final PostInfo changed = new PostInfo();
        changed.setId(post.getId());
        changed.setDynamic(new Dynamic());
        // The new state is the opposite of the post's current isLike().
        changed.getDynamic().setIs_collect(!post.isLike());
        // The copy's isLike() chooses between the add and delete requests, so the request always
        // matches the state sent to observers.
        executeTask(post.getId().hashCode(), changed.isLike() ? ApiRequestFactory.addLikeWithTrace(post.getId(), traceId)
                : ApiRequestFactory.deleteLikeWithTrace(post.getId(), traceId), new HttpTaskListener() {
            @Override
            public void onTaskResult(Object result) {
                notifyObservers(true, null, changed);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    protected void dispatch(List<CollectObserver> observers, String tag, PostInfo post) {
        // The tag is ignored; every observer gets the same copy.
        for (CollectObserver observer : observers) {
            observer.onCollectChanged(post);
        }
    }
}
