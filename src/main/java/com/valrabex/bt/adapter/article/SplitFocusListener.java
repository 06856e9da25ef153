/*
 * Records the divider row's position as the adapter's focused block when the row gains focus;
 * focus loss is ignored.
 */
package com.valrabex.bt.adapter.article;

import android.view.View;

class SplitFocusListener implements View.OnFocusChangeListener {

	final ArticleSplitHolder holder;

	SplitFocusListener(ArticleSplitHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			holder.adapter.setFocusedPosition(holder.position);
		}
	}
}
