/*
 * Keeps the CommunityFra it was built with and passes each clicked title-bar view on unchanged, so
 * one listener can serve every view of the title bar.
 */
package com.valrabex.bt.activity.main;

import android.view.View;

import com.androidex.widget.OnWidgetViewClickListener;

/**
 * Forwards the title bar's clicks to CommunityFra.onTitleBarClick.
 */
class CommunityTitleBarClickListener implements OnWidgetViewClickListener {
	final  CommunityFra communityFra;

	CommunityTitleBarClickListener(CommunityFra fra) {
		communityFra = fra;
	}

	@Override
	public void onWidgetViewClick(View view)
	{
		communityFra.onTitleBarClick(view);
	}
}
