/*
 * Splash screen. It binds the ad widget and logo, records launch statistics, requests the start
 * advert and, until the device is activated, device activation, and then schedules the one-second
 * ad check. Control reaches the main screen by one of three paths: no ready ad after about two
 * seconds, the ad countdown finishing, or a skip or ad click. All three end in MainNavigator,
 * which finishes this activity. The activity also serves as the AdView's listener.
 */
package com.valrabex.bt.activity.launcher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.androidex.util.DateUtil;
import com.androidex.util.StartupUtil;
import com.androidex.util.TextUtil;
import com.androidex.util.UiUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.SystemApi;
import com.valrabex.bt.bean.launcher.Advert;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.lib.stat.Analytics;

public class SplashActivity extends BtActivity implements OnAdViewListener , AppConstants {

	/**
	 * Request-type ids passed with each HTTP task to tell the activation and advert calls apart.
	 */
	private final int activateRequestType = 1;
	private final int advertRequestType = 2;

	AdView adView;
	MainNavigator navigator;

	@Override
	protected void initData() {
		navigator = new MainNavigator(this);
		updateLaunchState();
	}

	private void bindAdView() {
		adView = new AdView(this, findViewById(ViewIds.adLayout));
		adView.setListener(this);
	}

	private void showLogo() {
		((ImageView) findViewById(ViewIds.logoImage)).setImageResource(DrawableIds.splashLogo);
	}

	/**
	 * 开屏等待计时任务调度
	 */
	private void scheduleSplashJump() {
		// Requires adView to be bound already by initContentView, since the delay is posted on its
		// content view.
		adView.getContentView().postDelayed(new AdWaitRunnable(this), 1000);
	}

	/**
	 * 沉浸式效果
	 */
	private void enterFullscreen() {
        if (UiUtil.isImmersiveSupported()) {
        	// ORs hide-navigation into the current flags instead of replacing them.
        	int flags = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide navigation bar
        	getWindow().getDecorView().setSystemUiVisibility(flags);
        }
	}

	/**
	 * 更新首次启动、第一次启动、日启动次数信息
	 */
	private void updateLaunchState() {
		int curDay = DateUtil.getToday();
		// The day marker and its timestamp change only on the first launch of a new day; the first
		// launch time is set once; the count rises on every launch.
		if (BtApp.getPreference().getLaunchDay() != curDay) {
			BtApp.getPreference().setLaunchDay(curDay);
			BtApp.getPreference().setLaunchDayTime(System.currentTimeMillis());
		}
		if (BtApp.getPreference().getFirstLaunchTime() <= 0) {
			BtApp.getPreference().setFirstLaunchTime(System.currentTimeMillis());
		}
		BtApp.getPreference().addLaunchCount();
	}

	private void loadAdvert() {
		executeHttpTask(advertRequestType, SystemApi.loadStartAd(), new AdvertCallback(this, Advert.class));
	}

	/**
	 * 首次启动初始化信息
	 */
	private void loadStartupData() {
		// Activation is requested only until the preference marks the device activated.
		if (BtApp.getPreference().isDeviceActivated()) {
            return;
        }
	    executeHttpTask(activateRequestType, SystemApi.activateDevice(), new ActivateCallback(this, String.class));
	}

	@Override
	public void onCountdownFinish() {
		if (isFinishing()) {
			return;
		}

		navigator.run();
	}

	@Override
	public boolean onAdvertClick() {
		if (isFinishing()) {
			// Returns true while finishing so AdView cancels the countdown, and false when the ad
			// has no URL so the countdown keeps running.
			return true;
		}

		if (TextUtil.isEmpty(adView.getAdUrl())) {
			return false;
		}
		navigator.jumpToMain(adView.getAdUrl());
		Analytics.onEvent(this, "CLICK_SPLASH_ADVERT_CLICK");
		return true;
	}

	@Override
	public boolean onSkipClick() {
		if (isFinishing()) {
			return true;
		}

		navigator.run();
		Analytics.onEvent(this, "CLICK_SPLASH_ADVERT_SKIP");
		return true;
	}

	@Override
	public void setContentView(int layoutResID) {
		// Fullscreen flags are applied before the layout is inflated.
		enterFullscreen();
		super.setContentView(layoutResID);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activitySplash);

		// Scheduled before the advert request, so the one-second wait starts at once; an advert
		// that becomes ready after that check is never faded in.
		scheduleSplashJump();
		StartupUtil.initDeviceInfo();
		StartupUtil.initScreenInfo();
		loadAdvert();
		BtApp.getAppManager().onAppStart();
		loadStartupData();
	}

	@Override
	protected void applyTheme() {
		ThemeManager.getInstance().applyFullScreenTheme(this);
	}

	@Override
	protected void initContentView() {
		bindAdView();
		showLogo();
	}

	@Override
	protected void initTitleView() {

	}

}
