/*
 * Handles the like button of TopicDetailAct. currentFragment and traceId are read at each click,
 * so the click follows whichever fragment the activity holds at that moment.
 */
package com.valrabex.bt.activity.topic;

import android.view.View;
import android.view.View.OnClickListener;

import com.androidex.util.DeviceUtil;
import com.androidex.util.ToastUtil;
import com.valrabex.bt.CommonIds;

/**
 * Sends the click to whichever fragment type is current; any other fragment type, or none, does
 * nothing.
 */
class TopicLikeClickListener implements OnClickListener {

	/**
	 * Kept so that currentFragment and traceId can be read when the click happens.
	 */
	final TopicDetailAct activity;

	TopicLikeClickListener(TopicDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Offline, only the toast is shown and no fragment is called.
		if (!DeviceUtil.isNetworkAvailable()) {
			ToastUtil.showToast(CommonIds.av);
		} else {
			// Each of the three fragment types has its own collectTopic, and each is given the
			// same trace id.
			if (activity.currentFragment instanceof TopicDetailFra) {
				((TopicDetailFra) activity.currentFragment)
						.collectTopic(activity.traceId);
			} else if (activity.currentFragment instanceof TopicInfoSingleProductFragment) {
				((TopicInfoSingleProductFragment) activity.currentFragment)
						.collectTopic(activity.traceId);
			} else if (activity.currentFragment instanceof TopicInfoWebFra) {
				((TopicInfoWebFra) activity.currentFragment)
						.collectTopic(activity.traceId);
			}
		}
	}
}
