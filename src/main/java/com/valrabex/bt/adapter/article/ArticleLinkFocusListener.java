/*
 * Records the link row's position as the adapter's focused block when that row gains focus; losing
 * focus changes nothing.
 */
package com.valrabex.bt.adapter.article;

import android.view.View;

class ArticleLinkFocusListener implements View.OnFocusChangeListener {

	final ArticleLinkHolder holder;

	ArticleLinkFocusListener(ArticleLinkHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			holder.adapter.setFocusedPosition(holder.position);
		}
	}
}
