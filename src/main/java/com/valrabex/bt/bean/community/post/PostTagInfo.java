/*
 * Serializable holder for a tag placed on a picture; it exposes only setters, no getters. x and y
 * are floats and tagType is an int, all 0 until set, and the three text lines start as "" and are
 * stored unchanged.
 */
package com.valrabex.bt.bean.community.post;

import java.io.Serializable;

/**
 * A tag placed on a post picture: its kind, where it sits and up to three lines of text.
 */
public class PostTagInfo implements Serializable {

    private int tagType;
    private float x;
    private float y;
    private String text1 = "";
    private String text2 = "";
    private String text3 = "";

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }
}
