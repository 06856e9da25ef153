/*
 * Reports how an advert picture loaded by writing its AdView's imageReady field directly.
 */
package com.valrabex.bt.activity.launcher;

import com.androidex.asyncimage.AsyncImageListener;

/**
 * Marks the advert ready once its picture has loaded.
 */
class AdImageLoadListener extends AsyncImageListener {

    final AdView adView;

    AdImageLoadListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onImageLoadCompleted(String url, boolean success) {
        // A failed load writes false, so a later failure clears an earlier success.
        adView.imageReady = success;
    }
}
