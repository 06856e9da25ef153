/*
 * When a dialog is cancelled, hides the activity's loading indicator and then removes its detail
 * view, in that order.
 */
package com.valrabex.bt.activity.topic;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class CancelListener implements OnCancelListener {

	final TopicDetailAct activity;

	CancelListener(TopicDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.hideLoading();
		activity.removeDetailView();
	}
}
