package com.valrabex.bt.manager.post;

public interface FollowObserver {

    void onFollowChanged(String userId, boolean followed);
}
