/*
 * Fallback jump posted by AdWaitRunnable when no ad is ready; it runs the splash navigator unless
 * the activity is already finishing.
 */
package com.valrabex.bt.activity.launcher;

class MainJumpRunnable implements Runnable {

	final AdWaitRunnable adWait;

	MainJumpRunnable(AdWaitRunnable adWait) {
		super();
		this.adWait = adWait;
	}

	public void run() {
		if (adWait.activity.isFinishing()) {
            return;
        }
		adWait.activity.navigator.run();
	}

}
