/*
 * Text block of an article, kind 2, with its text and an int text_type, both stored as given.
 */
package com.valrabex.bt.bean.publish.article;

/**
 * A text block.
 */
public class ArticleContentText extends ArticleContentType {

    private String text_content = "";
    private int text_type;

    @Override
    public int getArticleContentType() {
        return 2;
    }

    public String getText_content() {
        return text_content;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public int getText_type() {
        return text_type;
    }

    public void setText_type(int text_type) {
        this.text_type = text_type;
    }

    public int getTextContentLength() {
        // Treats a null text as length 0.
        return text_content == null ? 0 : text_content.length();
    }

    /** Appends the text to this block's text. */
    public void addTextContent(String text) {
        // Both sides treat null as "", so appending "lo" to "hel" gives "hello" and appending null
        // to "hel" keeps "hel".
        text_content = (text_content == null ? "" : text_content) + (text == null ? "" : text);
    }
}
