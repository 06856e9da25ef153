/*
 * Post list variant placed inside a scrollable container. It exposes the list view as the
 * container's scrollable view. It turns off pull-to-refresh and over-scroll after the base content
 * setup, and turns off load-more once the activity is created. getRequest ignores its params and
 * asks for the current page.
 */
package com.valrabex.bt.fragment.post;

import android.os.Bundle;
import android.view.View;

import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.view.scrolllayout.ScrollableContainer;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.lib.http.ApiRequest;

public abstract class PostListDetailScrollableFra<T> extends PostListDetailFra<T> implements
	OnItemViewClickListener, ScrollableContainer, AppConstants{

	@Override
	public View getScrollableView() {
		return getXListView();
	}

	@Override
	protected void initData() {
	}

	@Override
	protected ApiRequest getRequest(Object... params) {
		return getPageRequest(getPageStart(), getPageLimit());
	}

	@Override
	protected void initTitleView() {
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		// Runs after super.initContentView, so the PostAdapter is already installed when these
		// settings are applied.
		setPullRefreshEnable(false);
		getXListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set after super.onActivityCreated, so it overrides whatever initFrame configured.
		setLoadMoreEnable(false);
	}
}
