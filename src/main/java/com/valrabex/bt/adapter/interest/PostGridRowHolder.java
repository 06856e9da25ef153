/*
 * Shows three posts per grid row: row r binds items 3r, 3r+1 and 3r+2 to three square images that
 * are sized once in initView. Each bind attaches a new PostClickHandler that carries the bound
 * post, so a recycled row reports the post it shows now.
 */
package com.valrabex.bt.adapter.interest;

import android.view.View;
import android.view.ViewGroup;

import com.androidex.adapter.AdapterViewHolderBase;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.CollectionUtil;
import com.androidex.util.DensityUtil;
import com.androidex.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.bean.community.post.PostInfo;

final class PostGridRowHolder extends AdapterViewHolderBase
{
	final PostGridAdapter adapter;

	private AsyncImageView firstImage;
	private AsyncImageView secondImage;
	private AsyncImageView thirdImage;

	PostGridRowHolder(PostGridAdapter adapter)
	{
		this.adapter = adapter;
	}

	private void setSquareSize(AsyncImageView imageView)
	{
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		// Three cells share the screen width less 6dp. With SCREEN_WIDTH at 1080 and dip2px(6)
		// giving 18, each side is (1080 - 18) / 3 = 354 pixels.
		params.width = (AppConstants.SCREEN_WIDTH - DensityUtil.dip2px(6)) / 3;
		params.height = params.width;
	}

	/**
	 * 绑定帖子数据
	 */
	private void bindPost(PostInfo post, AsyncImageView view)
	{
		if (post == null)
		{
			ViewUtil.hideView(view);
		}
		else
		{
			// A post with no pictures gets an empty URL instead of its mini picture URL.
			if (CollectionUtil.isEmpty(post.getPics()))
			{
				view.loadImage("");
			}
			else
			{
				view.loadImage(post.getMini_pic_url());
			}
			ViewUtil.showView(view);
		}
		// Replaced on every bind, so a tap reports the post bound now and not one from an earlier
		// row.
		view.setOnClickListener(new PostClickHandler(this, post));
	}

	@Override
	public int getLayoutId()
	{
		return LayoutIds.item_personal_post_row;
	}

	@Override
	public void initView(View contentView)
	{
		firstImage = (AsyncImageView) contentView.findViewById(ViewIds.aiv_grid_first);
		secondImage = (AsyncImageView) contentView.findViewById(ViewIds.aiv_grid_second);
		thirdImage = (AsyncImageView) contentView.findViewById(ViewIds.aiv_grid_third);
		setSquareSize(firstImage);
		setSquareSize(secondImage);
		setSquareSize(thirdImage);
	}

	@Override
	public void invalidateConvertView()
	{
		PostInfo firstPost = adapter.getItem(position * 3);
		PostInfo secondPost = adapter.getItem(position * 3 + 1);
		PostInfo thirdPost = adapter.getItem(position * 3 + 2);
		bindPost(firstPost, firstImage);
		bindPost(secondPost, secondImage);
		bindPost(thirdPost, thirdImage);
	}
}
