package com.valrabex.bt.activity.main;

import android.view.View;

import com.androidex.widget.OnWidgetViewClickListener;

/**
 * Forwards widget clicks to CommunityFra.onDrawerClick.
 */
class CommunityWidgetClickListener implements OnWidgetViewClickListener {
	final  CommunityFra communityFra;

	CommunityWidgetClickListener(CommunityFra t) {
		communityFra = t;
	}

	@Override
	public void onWidgetViewClick(View view)
	{
		communityFra.onDrawerClick(view);
	}
}
