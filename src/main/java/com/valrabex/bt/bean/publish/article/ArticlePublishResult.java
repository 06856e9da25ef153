/*
 * Holds the returned id as a string, "" until setId stores a value.
 */
package com.valrabex.bt.bean.publish.article;

/**
 * Reply of a published article: the id of the topic it became.
 */
public class ArticlePublishResult {

    private String id = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
