package com.valrabex.bt.bean.launcher;

import java.io.Serializable;

/**
 * An order the user placed: the shop it went through ("taobao" or another), its page and a title.
 */
public class WebOrder implements Serializable {

    private String channel = "";
    private String url = "";
    private String title = "";

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
