/*
 * Serializable holder for values read off a product page. All six fields start as "" and their
 * setters store input unchanged; status can be set but has no getter, so the other five are the
 * only ones read back.
 */
package com.valrabex.bt.bean.product;

import java.io.Serializable;

/**
 * A product read from its web page: picture, price and address, with the page's title and the
 * platform the address belongs to.
 */
public class ProductJsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String status = "";
    private String pic = "";
    private String price = "";
    private String url = "";
    private String title = "";
    /**
     * platformType is a plain string here; nothing in this class maps or checks it against known
     * platforms.
     */
    private String platformType = "";

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }
}
