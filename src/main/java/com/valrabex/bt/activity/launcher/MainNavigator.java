/*
 * Leaves the splash by starting MainAct with an optional URL and then finishing the splash. The
 * finishing check means repeated calls, such as countdown end plus a skip click, start MainAct
 * only once.
 */
package com.valrabex.bt.activity.launcher;

import com.valrabex.bt.activity.main.MainAct;

class MainNavigator implements Runnable {

	final SplashActivity activity;

	MainNavigator(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	public void jumpToMain(String url) {

		if (activity.isFinishing()) {
			return;
		}

		MainAct.start(activity, url);
		activity.finish();
	}

	public void run() {
		jumpToMain("");
	}

}
