/*
 * Forwards a view click to the held TopicDetailAct's onBackPressed, so the tapped view acts like
 * the back key.
 */
package com.valrabex.bt.activity.topic;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {

	final TopicDetailAct activity;

	BackClickListener(TopicDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
