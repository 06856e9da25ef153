/*
 * Runs one second after the splash starts: plays the ad fade-in if the ad is ready, otherwise
 * waits one more second and then jumps to the main screen.
 */
package com.valrabex.bt.activity.launcher;

class AdWaitRunnable implements Runnable {

	final SplashActivity activity;

	AdWaitRunnable(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		if (activity.isFinishing()) {
            return;
        }
		if (activity.adView.isAdReady()) {
			activity.adView.playEnterAnimation();
			return;
		}
		activity.adView.getContentView().postDelayed(new MainJumpRunnable(this), 1000);
	}

}
