/*
 * Serializable tag with an id and a display name, both passed through TextUtil.filterNull and
 * defaulting to "" so a PostTag can be shown before its setters run.
 */
package com.valrabex.bt.bean.community.post;

import com.androidex.util.TextUtil;

import java.io.Serializable;

/**
 * A tag on a post; a tap lists the posts with the tag.
 */
public class PostTag implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String name = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public void setName(String name) {
        this.name = TextUtil.filterNull(name);
    }
}
