/*
 * Supplies the message center's three pages, each a fresh NoticeMsgListFra filtered by a set of
 * message type codes.
 */
package com.valrabex.bt.activity.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.androidex.adapter.ExFragmentPagerAdapter;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.fragment.community.message.NoticeMsgListFra;

final class MessageCenterPagerAdapter extends ExFragmentPagerAdapter {
	final MessageCenterFra owner;

	public MessageCenterPagerAdapter(MessageCenterFra owner, Context context, FragmentManager fm)
	{
		super(context, fm);
		this.owner = owner;
	}

	@Override
	public int getCount()
	{
		return 3;
	}

	/**
	 * Any position past 1 falls to the default branch, so index 2 is the notice page.
	 */
	@Override
	public CharSequence getPageTitle(int position)
	{
		switch (position)
		{
			case 0:
				return "喜欢";
			case 1:
				return "评论";
			default:
				return "通知";
		}
	}

	/**
	 * Positions 0, 1 and 2 ask for one, four and six type codes; every page is created with true
	 * and the MESSAGE_CENTER source constant.
	 */
	@Override
	public Fragment getItem(int position)
	{
		String[] msgTypes;

		switch (position)
		{
			case 0:
				//只加载喜欢 6
				msgTypes = new String[]{"6"};
				break;
			case 1:
				msgTypes = new String[]{"4", "3", "10", "11"};
				break;
			default:
				msgTypes = new String[]{"1", "2", "8", "9", "12", "13"};
				break;
		}
		return NoticeMsgListFra.newInstance(getContext(), true, msgTypes, AppConstants.MESSAGE_CENTER);
	}
}
