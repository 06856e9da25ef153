/*
 * Holds an article draft's fields, with every string starting as "" and the block list starting
 * empty; setters store input unchanged, so setContent_list can replace the list with null.
 * localCoverPath and cover_url are separate fields, and ArticleEditDBer reads the local one.
 */
package com.valrabex.bt.bean.publish.article;

import java.util.ArrayList;
import java.util.List;

/**
 * An article being written: title, cover and blocks.
 */
public class ArticleEditor {

    private String title = "";
    private String localCoverPath = "";
    private String cover_url = "";
    private String desc = "";
    private List<ArticleContentType> content_list = new ArrayList<ArticleContentType>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocalCoverPath() {
        return localCoverPath;
    }

    public void setLocalCoverPath(String localCoverPath) {
        this.localCoverPath = localCoverPath;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<ArticleContentType> getContent_list() {
        return content_list;
    }

    public void setContent_list(List<ArticleContentType> content_list) {
        this.content_list = content_list;
    }
}
