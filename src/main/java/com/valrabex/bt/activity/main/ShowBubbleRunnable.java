/*
 * Deferred task that MainAct posts with a delay to reveal the first-launch bubble; it holds both
 * the activity and the bubble until it runs.
 */
package com.valrabex.bt.activity.main;

class ShowBubbleRunnable implements Runnable {
    final MainAct activity;
    final ScaleBubble target;

    ShowBubbleRunnable(MainAct activity, ScaleBubble target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void run() {
        // The bubble is shown only while the activity is still alive when this deferred task runs.
        if (!activity.isFinishing())
            target.show();
    }
}
