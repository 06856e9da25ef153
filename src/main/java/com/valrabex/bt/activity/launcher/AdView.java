/*
 * Splash-screen ad widget. showAdvert stores the advert and either hides the widget or starts
 * loading its picture, playEnterAnimation fades it in, and a CountdownHandler ticks the skip text
 * once a second until it reports onCountdownFinish to the OnAdViewListener. Clicks on the image or
 * the skip text go to that listener, and the countdown is cancelled only when the listener returns
 * true. Times are handled in milliseconds, while the text shows whole seconds.
 */
package com.valrabex.bt.activity.launcher;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.UiUtil;
import com.androidex.view.ExViewWidget;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.launcher.Advert;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.trade.FontUtil;
import com.valrabex.lib.stat.Analytics;

/**闪屏广告控件
 *
 */
public class AdView extends ExViewWidget implements View.OnClickListener {

	/**
	 * Message code for countdown ticks; cancelCountdown removes messages by this code, so every
	 * scheduled tick must use it.
	 */
	private final int tickWhat = 1;

	private Advert advert;
	TextView skipText;

	private AsyncImageView adImage;

	/**
	 * Consulted by isAdReady; AdView itself never assigns it.
	 */
	boolean imageReady;

	OnAdViewListener listener;


	private Handler countdownHandler = new CountdownHandler(this);

	/**
	 * 文本倒计时
	 *
	 * @param leftTime
	 */
	void scheduleCountdown(int leftTime) {
		// Each tick carries the remaining milliseconds in arg1 and fires one second later; e.g.
		// 2000 is shown after 1 s as 2 and then rescheduled with 1000.
		Message timeMessage = countdownHandler.obtainMessage();
		timeMessage.what = tickWhat;
		timeMessage.arg1 = leftTime;
		countdownHandler.sendMessageDelayed(timeMessage, 1000);
	}

	/**
	 * 文本倒计时
	 * @param countdownTime 剩余时间
	 */
	void showSkipText(long countdownTime) {
		// Integer division truncates, so 2999 ms shows as 2.
		skipText.setText("跳过 " + countdownTime / 1000);
	}

	/**
	 * 获取是否可跳过
	 */
	final boolean isSkippable() {
		return advert == null ? false : advert.isSkip_show();
	}

	/**
	 * 获取广告时长
	 */
	final long getAdDurationMs() {
		// Falls back to 2000 ms when there is no advert; an ad_time of 3 gives 3000 ms.
		return advert == null ? 2000L : advert.getAd_time() * 1000L;
	}

	/**取消倒计时*/
	private void cancelCountdown() {
		countdownHandler.removeMessages(tickWhat);
	}

	public AdView(Activity activity, View view) {
		super(activity, view);
	}

	@Override
	protected void initConvertView(View view, Object... args) {
		skipText = (TextView) view.findViewById(ViewIds.skipText);
		UiUtil.setTypeface(skipText, FontUtil.getTypeface());
		skipText.setOnClickListener(this);

		adImage = (AsyncImageView) view.findViewById(ViewIds.adImage);
		adImage.setFadeInEnabled(false);
		adImage.setOnClickListener(this);
		adImage.setAsyncImageListener(new AdImageLoadListener(this));
		// Starts in the hidden, advert-less state until AdvertCallback supplies an advert.
		showAdvert(null);
	}

	public void setListener(OnAdViewListener listener) {
		this.listener = listener;
	}

	public void showAdvert(Advert advert) {
		this.advert = advert;
		// A missing advert, or one flagged not to show, hides the widget and clears any image
		// loaded earlier.
		if (this.advert == null || !this.advert.is_show()) {
			hide();
			adImage.clearImage(true);
			return;
		}
		adImage.loadImage(advert.getPic(), AppConstants.SPLASH_AD_WIDTH, AppConstants.SPLASH_AD_HEIGHT);
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		if (v.getId() == ViewIds.adImage) {
			// A false return, such as an ad without a URL, leaves the countdown running so the
			// splash still ends on its own.
			if (listener.onAdvertClick()) {
				cancelCountdown();
			}
		} else if (v.getId() == ViewIds.skipText) {
			if (listener.onSkipClick()) {
				cancelCountdown();
			}
		}
	}

	/**
	 * 广告图片是否准备完毕
	 */
	public boolean isAdReady() {
		// All three must hold; AdWaitRunnable uses this to choose between the fade-in and the
		// direct jump.
		return advert != null && advert.is_show() && imageReady;
	}

	public void playEnterAnimation() {
		AlphaAnimation alphaAni = new AlphaAnimation(0.0f, 1.0f);
		alphaAni.setInterpolator(new LinearInterpolator());
		alphaAni.setDuration(1000);
		// Fill-after keeps the view fully opaque once the one-second fade ends.
		alphaAni.setFillAfter(true);
		alphaAni.setAnimationListener(new AdAnimationListener(this));
		getContentView().startAnimation(alphaAni);
		Analytics.onEvent(getActivity(), "CLICK_SPLASH_ADVERT_SHOW");
	}

	public String getAdUrl() {
		return advert == null ? "" : advert.getAd_url();
	}

}
