/*
 * When run, opens the follow-post list from the main activity unless that activity is already
 * finishing.
 */
package com.valrabex.bt.activity.main;

import com.valrabex.bt.activity.community.post.UserFollowPostListAct;

class FollowPostListRunnable implements Runnable {
    final MainAct activity;

    FollowPostListRunnable(MainAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing())
            UserFollowPostListAct.start(activity);
    }
}
