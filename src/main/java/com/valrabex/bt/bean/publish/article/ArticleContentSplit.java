/*
 * Divider block of an article that reports kind 4 and carries no data.
 */
package com.valrabex.bt.bean.publish.article;

/**
 * A divider block: nothing but its type.
 */
public class ArticleContentSplit extends ArticleContentType {

    @Override
    public int getArticleContentType() {
        return 4;
    }
}
