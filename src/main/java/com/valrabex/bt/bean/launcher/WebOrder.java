package com.valrabex.bt.bean.launcher;

import java.io.Serializable;

/**
 * An order entry: the channel it was bought through ("taobao" opens through the trade SDK) and
 * its link.
 */
public class WebOrder implements Serializable {

    private String channel = "";
    private String url = "";

    public WebOrder(String channel, String url) {
        this.channel = channel;
        this.url = url;
    }

    public String getChannel() {
        return channel;
    }

    public String getUrl() {
        return url;
    }
}
