/*
 * Receives notice that the draft changed, was deleted, or that data needs a refresh.
 */
package com.valrabex.bt.manager.draft.article;

import com.valrabex.bt.bean.publish.article.ArticleEditDBer;

/**
 * Told when the local article draft is saved, deleted, or published.
 */
public interface ArticleDraftListener {

    void onDraftDeleted();

    void onArticleDraftChanged(ArticleEditDBer articleEditDBer);

    void onDataRefreshed();
}
