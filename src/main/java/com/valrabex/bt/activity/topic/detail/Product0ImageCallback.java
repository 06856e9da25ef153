/*
 * Forwards the first product slot's image load result to TopicDetailHeader.onImageLoaded, where it
 * counts toward the five completions that trigger the share snapshot.
 */
package com.valrabex.bt.activity.topic.detail;

import com.androidex.asyncimage.AsyncImageListener;

/**
 * 专题商品1图片加载回调
 */
class Product0ImageCallback extends AsyncImageListener {

    final TopicDetailHeader header;

    Product0ImageCallback(TopicDetailHeader header) {
        super();
        this.header = header;
    }

    @Override
    public void onImageLoadCompleted(String url, boolean success) {
        header.onImageLoaded(url, success);
    }
}
