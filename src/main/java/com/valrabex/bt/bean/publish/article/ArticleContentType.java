/*
 * Abstract base of article blocks; getType simply returns each subclass's getArticleContentType,
 * so the kind shows under either name.
 */
package com.valrabex.bt.bean.publish.article;

/**
 * One block of an article; its JSON property "type" is the block kind: 1 picture, 2 text, 3 link,
 * 4 split.
 */
public abstract class ArticleContentType {

    public abstract int getArticleContentType();

    public int getType() {
        return getArticleContentType();
    }
}
