/*
 * Plain banner data filled through the setters; each field starts as an empty string and each
 * setter passes its input through TextUtil.filterNull before storing it.
 */
package com.valrabex.bt.bean.common;

import com.androidex.util.TextUtil;

import java.io.Serializable;

/**
 * A banner: its picture, and the link it opens (type and extend, see SchemeLauncher.launchByType).
 */
public class Banner implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized banners readable while the fields stay compatible;
     * BannerIndexer declares its own.
     */
    private static final long serialVersionUID = 1L;

    private String title = "";
    private String type = "";
    private String photo = "";
    private String extend = "";

    public String getExtend() {
        return extend;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setExtend(String extend) {
        this.extend = TextUtil.filterNull(extend);
    }

    public void setPhoto(String photo) {
        this.photo = TextUtil.filterNull(photo);
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public void setType(String type) {
        this.type = TextUtil.filterNull(type);
    }
}
