/*
 * Holds the start advert's settings. is_show and skip_show start false and ad_time 0, while pic
 * and ad_url have no default and stay null until their setters run.
 */
package com.valrabex.bt.bean.launcher;

/**
 * The start advert ("base/app/startAd"): picture, link, how long it shows (seconds) and
 * whether it may be skipped.
 */
public class Advert {

    private boolean is_show;
    private boolean skip_show;
    private int ad_time;
    private String pic;
    private String ad_url;

    /**
     * The getter keeps the field's name is_show rather than the isX form used for skip_show.
     */
    public boolean is_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public boolean isSkip_show() {
        return skip_show;
    }

    public void setSkip_show(boolean skip_show) {
        this.skip_show = skip_show;
    }

    public int getAd_time() {
        return ad_time;
    }

    public void setAd_time(int ad_time) {
        this.ad_time = ad_time;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }
}
