/*
 * Keeps an ImageView on screen only while an animation runs. It is made visible on start and
 * INVISIBLE on end, so it still holds its layout space, and repeats change nothing.
 */
package com.valrabex.bt.activity.topic.detail;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 动画期间显示图片，结束后隐藏
 */
class ImageFadeListener implements Animation.AnimationListener {

    final TopicListFra fragment;

    final ImageView imageView;

    ImageFadeListener(TopicListFra fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        imageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
