/*
 * Supplies posts to a three-column grid in which each adapter row shows three posts, so getCount
 * returns rows. PostClickHandler reads the listener given to setListener when a cell is tapped. It
 * stays null until it is set.
 */
package com.valrabex.bt.adapter.interest;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.AdapterViewHolder;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.bean.community.post.PostInfo;

public class PostGridAdapter extends AdapterBase<PostInfo> implements AppConstants
{
	PostClickListener listener;

	@Override
	protected AdapterViewHolder createViewHolder(int viewType)
	{
		return new PostGridRowHolder(this);
	}

	public void setListener(PostClickListener listener)
	{
		this.listener = listener;
	}

	/**
	 * 一行支持显示3个元素
	 */
	@Override
	public int getCount()
	{
		// 一行3个元素，
		int count = super.getCount();
		// Rounds up: 7 posts give (7 + 2) / 3 = 3 rows, the last holding one post. 6 posts give 2
		// rows.
		count = (count + 2) / 3;
		return count;
	}
}
