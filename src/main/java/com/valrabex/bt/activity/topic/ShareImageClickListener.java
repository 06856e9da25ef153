/*
 * A click listener that holds its TopicDetailAct and starts the picture share only once that
 * activity's topicInfo has been set.
 */
package com.valrabex.bt.activity.topic;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The title's third icon: shares the loaded topic as one picture.
 */
class ShareImageClickListener implements OnClickListener {

	final TopicDetailAct activity;

	ShareImageClickListener(TopicDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Before the topic has loaded there is nothing to draw, so the click does nothing.
		if (activity.topicInfo != null) {
			activity.shareImage();
		}
	}
}
