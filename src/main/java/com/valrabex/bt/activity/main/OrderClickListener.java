/*
 * Title-bar order button: opens the user's order list from the fragment's activity and logs the
 * order-click event.
 */
package com.valrabex.bt.activity.main;

import android.view.View;

import com.valrabex.bt.activity.personal.UserOrderListAct;

class OrderClickListener implements View.OnClickListener
{
	final PersonalFra owner;

	OrderClickListener(PersonalFra owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		UserOrderListAct.start(owner.getActivity());
		owner.trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_ORDER");
	}
}
