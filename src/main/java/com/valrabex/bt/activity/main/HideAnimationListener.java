/*
 * Ends the bubble's shrink animation by hiding its content view, dropping the image and detaching
 * the view from its parent.
 */
package com.valrabex.bt.activity.main;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.androidex.util.ViewUtil;
import com.valrabex.bt.DrawableIds;

class HideAnimationListener implements Animation.AnimationListener
{
	final ScaleBubble owner;

	HideAnimationListener(ScaleBubble owner)
	{
		this.owner = owner;
	}

	/**
	 * Clears the animating flag last, so ScaleBubble.onClick ignores taps until the view is gone;
	 * the parent cast expects the view to still sit in a ViewGroup.
	 */
	@Override
	public void onAnimationEnd(Animation animation)
	{
		ViewUtil.hideView(owner.getContentView());

		owner.imageView.setImageDrawable(null);

		ViewGroup parent = (ViewGroup) owner.getContentView().getParent();
		parent.removeView(owner.getContentView());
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
