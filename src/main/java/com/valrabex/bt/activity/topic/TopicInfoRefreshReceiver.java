/*
 * Broadcast receiver that refreshes the topic info fragment's data, but only while the fragment is
 * not finishing and its content fragment is a TopicInfoWebFra.
 */
package com.valrabex.bt.activity.topic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TopicInfoRefreshReceiver extends BroadcastReceiver {

	final TopicDetailAct.TopicInfoFragment fragment;

	TopicInfoRefreshReceiver(TopicDetailAct.TopicInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!fragment.isFinishing() && fragment.contentFragment != null
				&& fragment.contentFragment instanceof TopicInfoWebFra) {
			fragment.refreshData();
		}
	}
}
