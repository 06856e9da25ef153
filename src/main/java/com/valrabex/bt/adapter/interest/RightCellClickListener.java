/*
 * Handles a tap on the right cell of a liked-products row. Row r maps to item 2r+1, so row 3
 * reports item 7. A null item reports nothing.
 */
package com.valrabex.bt.adapter.interest;

import android.view.View;

import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;

/**
 * 右边商品的监听器
 *
 */
class RightCellClickListener implements View.OnClickListener {

	final PersonalLikeRowHolder holder;
	
	RightCellClickListener(PersonalLikeRowHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View widget) {
		PersonalLikeProduct product = holder.adapter.getItem(holder.position * 2 + 1);
		if(product != null) {
			holder.adapter.callItemViewClick(holder.position * 2 + 1, widget);
		}
	}

}
