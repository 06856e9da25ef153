/*
 * Deprecated Banner subclass that adds four share strings: title, content, URL and picture. Each
 * has a plain getter and a setter, and everything else comes from Banner.
 */
package com.valrabex.bt.bean.main;

import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.common.Banner;

/**
 * Share fields start as "" so getters return "" until a setter runs; every setter passes its value
 * through TextUtil.filterNull before storing.
 */
@Deprecated
public class HomeAdvertBanner extends Banner {

    private String share_title = "";
    private String share_content = "";
    private String share_url = "";
    private String share_pic = "";

    public String getShare_content() {
        return share_content;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    /**
     * The share setters are independent of each other, so setting only the URL leaves the title,
     * content and picture at their previous values.
     */
    public void setShare_content(String share_content) {
        this.share_content = TextUtil.filterNull(share_content);
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = TextUtil.filterNull(share_pic);
    }

    public void setShare_title(String share_title) {
        this.share_title = TextUtil.filterNull(share_title);
    }

    public void setShare_url(String share_url) {
        this.share_url = TextUtil.filterNull(share_url);
    }


}
