/*
 * Click listener that calls rotateImage on the crop widget it was built with, for the cover
 * editor's rotate button.
 */
package com.valrabex.bt.activity.publish.article;

import android.view.View;

/**
 * 旋转按钮: turns the cover picture.
 */
class ArticleCoverRotateClickListener implements View.OnClickListener {

    final ArticleCoverCropWidget widget;

    ArticleCoverRotateClickListener(ArticleCoverCropWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        widget.rotateImage();
    }
}
