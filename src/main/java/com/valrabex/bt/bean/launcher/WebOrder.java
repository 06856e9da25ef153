/*
 * Serializable value object whose channel, url and title are fixed by the constructor; there are
 * no setters, and the "" field defaults are always overwritten by the constructor's arguments,
 * null included.
 */
package com.valrabex.bt.bean.launcher;

import java.io.Serializable;

/**
 * An order entry: the channel it was bought through ("taobao" opens through the trade SDK), its
 * link and its title.
 */
public class WebOrder implements Serializable {

    private String channel = "";
    private String url = "";
    private String title = "";

    public WebOrder(String channel, String url, String title) {
        this.channel = channel;
        this.url = url;
        this.title = title;
    }

    public String getChannel() {
        return channel;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
