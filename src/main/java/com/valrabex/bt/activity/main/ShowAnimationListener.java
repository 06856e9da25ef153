/*
 * Tracks the bubble's grow animation: at start it sets the bubble image, makes the content visible
 * and sets animating. At the end it clears the flag, so taps during the 300 ms grow are ignored.
 */
package com.valrabex.bt.activity.main;

import android.view.animation.Animation;

import com.androidex.util.ViewUtil;
import com.valrabex.bt.DrawableIds;

class ShowAnimationListener implements Animation.AnimationListener
{
	final ScaleBubble owner;

	ShowAnimationListener(ScaleBubble owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		owner.animating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		owner.imageView.setImageResource(DrawableIds.scaleBubbleImage);

		ViewUtil.showView(owner.getContentView());
		owner.animating = true;
	}

}
