/*
 * Share button of TopicDetailAct: opens the activity's share dialog, but only once its topic is
 * set.
 */
package com.valrabex.bt.activity.topic;

import android.view.View;
import android.view.View.OnClickListener;

class TopicShareClickListener implements OnClickListener {

	final TopicDetailAct activity;

	TopicShareClickListener(TopicDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Without a loaded topicInfo the click does nothing.
		if (activity.topicInfo != null) {
			activity.showShareDialog();
		}
	}
}
