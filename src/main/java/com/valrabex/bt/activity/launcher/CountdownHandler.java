/*
 * Handles countdown ticks on the looper of the thread that created it. It shows the remaining
 * milliseconds from arg1 as skip text, then either reschedules with one second less or, at zero,
 * notifies the listener.
 */
package com.valrabex.bt.activity.launcher;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

    final AdView adView;

	CountdownHandler(AdView adView) {
		super();
        this.adView = adView;
	}

	@Override
    public void handleMessage(Message msg) {
        // The clamp makes a leftover under one second end at 0; otherwise e.g. -500 would never
        // equal 0 and would keep rescheduling.
        if (msg.arg1 < 0) {
            msg.arg1 = 0;
        }
        adView.showSkipText(msg.arg1);
        if (msg.arg1 == 0) {
            if (adView.listener != null) {
                adView.listener.onCountdownFinish();
            }
        } else {
            adView.scheduleCountdown(msg.arg1 - 1000);
        }
    }

}
