/*
 * Pull-to-refresh handler: reloads the user info and refreshes the visible tab, whose completion,
 * through RefreshCallback, stops the spinner. The user-info request does not stop it.
 */
package com.valrabex.bt.activity.main;

import com.androidex.view.scrolllayout.OnRefreshListener;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;

class ScrollStateCallback implements OnRefreshListener
{
	final PersonalFra owner;

	ScrollStateCallback(PersonalFra owner)
	{
		this.owner = owner;
	}

	@Override
	public void onRefresh(boolean collapse)
	{
		owner.loadUserInfo();

		BtHttpFrameXlvFragment fragment = owner.pagerAdapter.getTabFragment(owner.viewPager, owner.viewPager.getCurrentItem());
		fragment.setOnRefreshCompleteListener(new RefreshCallback(this));
		fragment.executeFrameRefresh();
	}
}
