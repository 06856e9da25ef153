package com.valrabex.bt.adapter.interest;

import com.valrabex.bt.bean.community.post.PostInfo;

/**
 * Called by PostClickHandler with the post bound to the tapped grid cell.
 */
public interface PostClickListener
{
	/**
	 * 文章点击
	 * @param info 文章
	 */
	void onPostClick(PostInfo info);
}
