/*
 * Pairs a record id with the editor's JSON text, both immutable.
 */
package com.valrabex.bt.db.article;

/**
 * The stored draft: its record id and the editor's JSON.
 */
public class ArticleEditRecord {

    private final int dbId;
    private final String contentJson;

    public ArticleEditRecord(int dbId, String contentJson) {
        this.dbId = dbId;
        this.contentJson = contentJson;
    }

    public int getDbId() {
        return dbId;
    }

    public String getContentJson() {
        return contentJson;
    }
}
