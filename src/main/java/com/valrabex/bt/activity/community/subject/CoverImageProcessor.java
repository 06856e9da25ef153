/*
 * Blurs each cover bitmap after it loads, with radius 20 and the header's activity as context. A
 * null bitmap stays null, so the blur utility never sees one.
 */
package com.valrabex.bt.activity.community.subject;

import android.graphics.Bitmap;

import com.androidex.asyncimage.ImageProcessor;
import com.valrabex.bt.trade.BitmapBlurUtil;

/**
 * 大图处理器
 * @ClassName: CoverImageProcessor
 */
class CoverImageProcessor extends ImageProcessor {

    final SubjectHeaderView header;

    CoverImageProcessor(SubjectHeaderView header) {
        this.header = header;
    }

    @Override
    public Bitmap processBitmap(String key, Bitmap bitmap) {
        if (bitmap != null) {
            return BitmapBlurUtil.blurBitmap(header.getActivity(), bitmap, 20.0F);
        }
        return null;
    }
}
