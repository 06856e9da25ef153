/*
 * Forwards a tap to the grid adapter's PostClickListener with the post that was captured when the
 * cell was bound. The post may be null, and when no listener is set the tap is ignored.
 */
package com.valrabex.bt.adapter.interest;

import android.view.View;

import com.valrabex.bt.bean.community.post.PostInfo;

class PostClickHandler implements View.OnClickListener
{
	final PostGridRowHolder holder;
	final PostInfo post;

	PostClickHandler(PostGridRowHolder holder, PostInfo post)
	{
		this.holder = holder;
		this.post = post;
	}

	@Override
	public void onClick(View v)
	{
		if(holder.adapter.listener != null) {
			holder.adapter.listener.onPostClick(post);
		}
	}
}
