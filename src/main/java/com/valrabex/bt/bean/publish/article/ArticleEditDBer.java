/*
 * Pairs a stored record id with an ArticleEditor. hasDBId treats any positive id as stored, so 0
 * and negatives count as not stored, and getTitle and getLocalCoverPath forward to the editor,
 * returning "" when none is set.
 */
package com.valrabex.bt.bean.publish.article;

/**
 * A stored draft: its record id (0 when not stored) and its editor.
 */
public class ArticleEditDBer {

    private int dbId;
    private ArticleEditor articleEditor;

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public boolean hasDBId() {
        return dbId > 0;
    }

    public ArticleEditor getArticleEditor() {
        return articleEditor;
    }

    public void setArticleEditor(ArticleEditor articleEditor) {
        this.articleEditor = articleEditor;
    }

    public String getTitle() {
        return articleEditor == null ? "" : articleEditor.getTitle();
    }

    public String getLocalCoverPath() {
        return articleEditor == null ? "" : articleEditor.getLocalCoverPath();
    }
}
