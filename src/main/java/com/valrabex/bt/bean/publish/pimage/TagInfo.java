/*
 * Holds one immutable tag for a picture: a style number, a position as x and y fractions, and a
 * text. Only the first text line comes from the constructor, while text2 and text3 are always
 * empty strings.
 */
package com.valrabex.bt.bean.publish.pimage;

/**
 * A tag placed on a picture of an image post: its style, where it sits (fractions of the
 * picture's width and height) and up to three lines of text.
 */
public class TagInfo {

    private final int style;
    private final float x;
    private final float y;
    private final String text1;
    private final String text2 = "";
    private final String text3 = "";

    public TagInfo(int style, float x, float y, String text1) {
        this.style = style;
        this.x = x;
        this.y = y;
        this.text1 = text1;
    }

    public int getStyle() {
        return style;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }
}
