/*
 * Opens settings with the loaded user's badge URL, or an empty string while userInfo is still
 * null, then logs the click.
 */
package com.valrabex.bt.activity.main;

import android.view.View;

import com.valrabex.bt.activity.setting.SettingAct;

class SettingClickListener implements View.OnClickListener
{
	final PersonalFra owner;

	SettingClickListener(PersonalFra owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		String badgeUrl = "";
		if (owner.userInfo != null)
		{
			badgeUrl = owner.userInfo.getBadge_url();
		}
		SettingAct.start(owner.getActivity(), badgeUrl);
		owner.trackEvent("clickSetting");
	}
}
