package com.valrabex.bt.activity.topic;

import android.widget.AbsListView;

import com.androidex.util.DensityUtil;
import com.androidex.view.exlistview.ExListScrollListener;
import com.androidex.view.exlistview.ExListView;
import com.valrabex.bt.constant.AppConstants;

class WebTopicScrollListener extends ExListScrollListener {

	final TopicInfoWebTopFra fragment;
	final ExListView listView;

	WebTopicScrollListener(TopicInfoWebTopFra fragment, ExListView listView) {
		super();
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
	public void onListScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Base scroll handling runs first. Alpha is -top / SCREEN_WIDTH * 255: top -540 on a 1080
		// px screen gives 127; it is not clamped here.
		super.onListScroll(view, firstVisibleItem, visibleItemCount,
				totalItemCount);
		// map the header's scroll offset to a 0-255 value
		((TopicDetailAct) fragment.getActivity()).titleHelper.setTitleBarAlpha((int) ((float) -fragment.headerHolder
				.getContentView().getTop() / AppConstants.SCREEN_WIDTH * 255.0F));
	}

	@Override
	public void onPullUp(int distance, boolean touching) {
		if (fragment.loadMoreBar != null) {
			// pulled more than 50dp while the last item is visible
			if (distance > DensityUtil.dip2px(50.0F)
					&& listView.getLastVisiblePosition() == listView
							.getCount() - 1) {
				// State 1 past 50dp at the list end; the web fragment refreshes only when
				// touching is false.
				fragment.loadMoreBar.setState(1);
				if (fragment.webFragment != null && !touching) {
					fragment.webFragment.refresh();
				}
			} else {
				// Any other pull resets the bar to state 0.
				fragment.loadMoreBar.setState(0);
			}
		}
	}
}
