/*
 * Forwards the cover image's load result to TopicDetailHeader.onImageLoaded, counting it toward
 * the five completions that trigger the share snapshot.
 */
package com.valrabex.bt.activity.topic.detail;

import com.androidex.asyncimage.AsyncImageListener;

/**
 * 专题封面图加载回调
 */
class CoverImageCallback extends AsyncImageListener {

    final TopicDetailHeader header;

    CoverImageCallback(TopicDetailHeader header) {
        super();
        this.header = header;
    }

    @Override
    public void onImageLoadCompleted(String url, boolean success) {
        header.onImageLoaded(url, success);
    }
}
