/*
 * Plain holder of a subject's text fields, every one starting as "" and passed through
 * TextUtil.filterNull on set.
 */
package com.valrabex.bt.bean.community.subject;

import com.androidex.util.TextUtil;

/**
 * A subject: a theme users post pictures to.
 */
public class Subject {

    private String id = "";
    private String title = "";
    private String desc = "";
    private String pic = "";
    /**
     * views is kept as a string and is never parsed here, so callers show it as text and any count
     * arithmetic happens elsewhere.
     */
    private String views = "";

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getViews() {
        return views;
    }

    public void setDesc(String desc) {
        this.desc = TextUtil.filterNull(desc);
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public void setPic(String pic) {
        this.pic = TextUtil.filterNull(pic);
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public void setViews(String views) {
        this.views = TextUtil.filterNull(views);
    }
}
