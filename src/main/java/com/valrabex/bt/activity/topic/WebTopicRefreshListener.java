/*
 * On refresh, marks the web top fragment as refreshing and then asks it to reload its data.
 */
package com.valrabex.bt.activity.topic;

class WebTopicRefreshListener implements RefreshListener {

	final TopicInfoWebTopFra fragment;

	WebTopicRefreshListener(TopicInfoWebTopFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.refreshing = true;
		fragment.reloadData();
	}
}
