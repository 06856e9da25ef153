/*
 * Handles the left selection toggle of a liked-products row. It first writes the toggle's new
 * checked state into product 2r, then notifies the adapter, so the adapter's handler already sees
 * the updated flag. A null product is ignored.
 */
package com.valrabex.bt.adapter.interest;

import android.view.View;
import android.widget.ToggleButton;

import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;

/**
 * 左边商品的check开关按钮
 *
 */
class LeftToggleListener implements View.OnClickListener {

	final PersonalLikeRowHolder holder;
	
	LeftToggleListener(PersonalLikeRowHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View widget) {
		PersonalLikeProduct product = holder.adapter.getItem(holder.position * 2);
		if(product != null) {
			ToggleButton toggleButton = (ToggleButton) widget;
			product.setIsChecked(toggleButton.isChecked());
			holder.adapter.callItemViewClick(holder.position * 2, widget);
		}
	}

}
