/*
 * Handles a tap on the left cell of a liked-products row. Row r maps to item 2r, which is reported
 * to the adapter with the tapped view only when it is non-null.
 */
package com.valrabex.bt.adapter.interest;

import android.view.View;

import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;

/**
 * 左边商品的监听器
 *
 */
class LeftCellClickListener implements View.OnClickListener {

	final PersonalLikeRowHolder holder;
	
	LeftCellClickListener(PersonalLikeRowHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View widget) {
		PersonalLikeProduct product = holder.adapter.getItem(holder.position * 2);
		if(product != null) {
			holder.adapter.callItemViewClick(holder.position * 2, widget);
		}
	}

}
