/*
 * Serializable wrapper for one picture address, stored through TextUtil.filterNull and starting as
 * "" so a Picture is usable before setUrl runs.
 */
package com.valrabex.bt.bean.community.post;

import com.androidex.util.TextUtil;

import java.io.Serializable;

/**
 * One picture of a post.
 */
public class Picture implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = TextUtil.filterNull(url);
    }
}
