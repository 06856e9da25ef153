/*
 * Times the detail activity's progress dialog. Message 1 dismisses a showing dialog, clears
 * firstLoad and schedules message 2 after delayMillis. Message 2 sets firstLoad back to true.
 */
package com.valrabex.bt.activity.topic;

import android.os.Handler;
import android.os.Message;

class TopicDetailHandler extends Handler {

	final TopicDetailAct activity;

	TopicDetailHandler(TopicDetailAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any exception raised while handling a message is swallowed.
		try {
			switch (msg.what) {
			case 1:
				// Pending copies of message 1 are dropped first, so only one dismissal runs.
				activity.handler.removeMessages(1);
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing()) {
					activity.firstLoad = false;
					activity.progressDialog.dismiss();
					activity.handler.sendEmptyMessageDelayed(2,
							activity.delayMillis);
				}
				break;
			case 2:
				activity.firstLoad = true;
				break;
			}
		} catch (Exception e) {
		}
	}
}
