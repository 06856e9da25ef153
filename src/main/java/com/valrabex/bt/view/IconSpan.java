package com.valrabex.bt.view;

import android.app.Activity;
import android.text.style.ImageSpan;

/**
 * A drawable shown in the text's place, aligned to the text's baseline.
 */
public class IconSpan extends ImageSpan {

    public IconSpan(Activity activity, int drawableId) {
        super(activity, drawableId, ImageSpan.ALIGN_BASELINE);
    }
}
