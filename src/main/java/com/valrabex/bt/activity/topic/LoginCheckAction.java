/*
 * LoginCheck hook that passes the loaded topic to updateLikeState when the network is available,
 * and shows a toast when it is not.
 */
package com.valrabex.bt.activity.topic;

import com.androidex.util.DeviceUtil;
import com.valrabex.bt.CommonIds;
import com.valrabex.bt.dialog.LoginCheck;

class LoginCheckAction implements LoginCheck {

	final TopicDetailAct activity;

	LoginCheckAction(TopicDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleLikeAction() {
		// Returns false only when no topic is loaded; with a topic it returns true after either
		// the update or the toast.
		if (activity.topicInfo == null) {
			return false;
		}

		if (DeviceUtil.isNetworkAvailable()) {
			activity.updateLikeState(activity.topicInfo);
		} else {
			activity.showToast(CommonIds.av);
		}
		return true;
	}
}
