/*
 * Handles the right selection toggle of a liked-products row. It writes the toggle's checked state
 * into product 2r+1 before notifying the adapter, and ignores a null product. The tapped view must
 * be a ToggleButton for the cast to succeed.
 */
package com.valrabex.bt.adapter.interest;

import android.view.View;
import android.widget.ToggleButton;

import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;

class RightToggleListener implements View.OnClickListener {

	final PersonalLikeRowHolder holder;
	
	RightToggleListener(PersonalLikeRowHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View widget) {
		PersonalLikeProduct product = holder.adapter.getItem(holder.position * 2 + 1);
		if(product != null) {
			ToggleButton toggleButton = (ToggleButton) widget;
			product.setIsChecked(toggleButton.isChecked());
			holder.adapter.callItemViewClick(holder.position * 2 + 1, widget);
		}
	}

}
