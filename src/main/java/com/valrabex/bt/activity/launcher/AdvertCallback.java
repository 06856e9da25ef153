/*
 * Receives the start-ad HTTP result and hands a non-null Advert to the splash AdView. Failures and
 * null results are ignored, leaving the view without an advert so the splash falls through to the
 * main screen.
 */
package com.valrabex.bt.activity.launcher;

import com.valrabex.bt.bean.launcher.Advert;
import com.valrabex.lib.http.HttpCallback;

class AdvertCallback extends HttpCallback {

	final SplashActivity activity;

	AdvertCallback(SplashActivity activity, Class resultClass) {
		super(resultClass);
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(int failedCode, String msg) {
	}

	@Override
	public void onTaskResult(Object result) {
		onAdvertLoaded((Advert) result);
	}

	public void onAdvertLoaded(Advert advert) {
		if (advert == null) {
            return;
        }
		activity.adView.showAdvert(advert);
	}

}
