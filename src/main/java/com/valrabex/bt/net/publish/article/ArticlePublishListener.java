package com.valrabex.bt.net.publish.article;

import com.valrabex.bt.bean.publish.article.ArticlePublishResult;

/**
 * Told on the main thread how publishing an article goes.
 */
public interface ArticlePublishListener {

    void onPublishStart();

    /** Percent done, 0 to 100. */
    void onPublishProgress(int progress);

    void onPublishSuccess(ArticlePublishResult result);

    void onPublishFailed();
}
