package com.valrabex.bt.manager.post;

import com.androidex.observer.ObserverTaskManager;
import com.androidex.util.ToastUtil;
import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.lib.http.HttpTaskListener;

import java.util.List;

/**
 * Follows or unfollows a post's author on the server, then tells the observers.
 */
public class FollowManager extends ObserverTaskManager<FollowObserver, Boolean> {

    private static final FollowManager instance = new FollowManager();

    public static FollowManager getInstance() {
        return instance;
    }

    public void follow(PostInfo post) {
        follow(post.getAuthor_id(), !post.isFollow());
    }

    /** Follows (true) or unfollows the user. */
    public void follow(final String userId, final boolean follow) {
        executeTask(userId.hashCode(), follow ? CommunityApi.addFollow(userId) : CommunityApi.deleteFollow(userId),
                new HttpTaskListener() {
                    @Override
                    public void onTaskResult(Object result) {
                        notifyObservers(true, userId, follow);
                    }

                    @Override
                    public void onTaskFailed(int code, String msg) {
                        ToastUtil.showToast(msg);
                    }
                });
    }

    @Override
    protected void dispatch(List<FollowObserver> observers, String userId, Boolean followed) {
        for (FollowObserver observer : observers) {
            observer.onFollowChanged(userId, followed);
        }
    }
}
