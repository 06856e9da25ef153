/*
 * Shows a tappable bubble image that grows out of its bottom centre and shrinks back into it. show
 * and hide start scale animations on the image. The listeners set and clear the animating flag
 * and, after hiding, detach the whole content view from its parent.
 */
package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidex.util.DensityUtil;
import com.androidex.util.LayoutParamsUtil;
import com.androidex.widget.ExViewWidget;
import com.valrabex.bt.DimenIds;

public class ScaleBubble extends ExViewWidget implements View.OnClickListener
{
	ImageView imageView;
	/**
	 * True from the start to the end of either animation; taps are ignored while it is set.
	 */
	boolean animating;

	public ScaleBubble(Activity context)
	{
		super(context);
	}

	@Override
	protected View onCreateView(Activity context, Object... params)
	{
		FrameLayout frameLayout = new FrameLayout(context);
		frameLayout.setOnClickListener(this);

		imageView = new ImageView(context);

		// The image is 163 by 127 dp converted to pixels, pinned to the bottom centre above a
		// dimension-resource margin.
		FrameLayout.LayoutParams flp = LayoutParamsUtil.frameParams(DensityUtil.dip2px(1 * 163), DensityUtil.dip2px(1 * 127), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		flp.bottomMargin = context.getResources().getDimensionPixelOffset(DimenIds.bubbleBottomMargin);

		frameLayout.addView(imageView, flp);

		return frameLayout;
	}

	@Override
	public void onClick(View v)
	{
		if (animating)
		{
			return;
		}

		hide();
	}

	private Animation createShowAnimation()
	{
		// Pivot (0.5, 1.0) of the view's own size: grows from 10% to full
		// size out of the bottom centre.
		ScaleAnimation anim = new ScaleAnimation(0.1F, 1F, 0.1F, 1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 1F);
		anim.setInterpolator(new OvershootInterpolator(1.0F));
		anim.setDuration(300);
		// 设置动画播放之后的状态  false=平滑退出  true=定格在结束时画面
		anim.setFillAfter(true);

		anim.setAnimationListener(new ShowAnimationListener(this));
		return anim;
	}

	/**
	 * Scales from full size to zero about the bottom centre with an anticipate curve over 300 ms;
	 * fillAfter keeps it collapsed until the listener removes the view.
	 */
	private Animation createHideAnimation()
	{
		ScaleAnimation anim = new ScaleAnimation(1F, 0F, 1F, 0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 1F);
		anim.setInterpolator(new AnticipateInterpolator(1.0F));
		anim.setDuration(300);
		anim.setFillAfter(true);

		anim.setAnimationListener(new HideAnimationListener(this));
		return anim;
	}

	public void show()
	{
		imageView.startAnimation(createShowAnimation());
	}

	public void hide()
	{
		imageView.startAnimation(createHideAnimation());
	}


}
