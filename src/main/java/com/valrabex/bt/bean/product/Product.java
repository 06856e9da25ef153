/*
 * Serializable product record used across lists and the buy flow. Every string field starts as ""
 * and its setter passes the value through TextUtil.filterNull; islike is the only field set as
 * given. likes and price stay strings and are never parsed here.
 */
package com.valrabex.bt.bean.product;

import com.androidex.util.TextUtil;

import java.io.Serializable;

/**
 * A product: what the lists show, the like state, and what buying it needs (item_id, platform,
 * url).
 */
public class Product implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    /**
     * trace_id is carried alongside id and passed on unchanged; nothing here reads it.
     */
    private String trace_id = "";
    private String item_id = "";
    private String title = "";
    private String desc = "";
    private String pic = "";
    private String price = "";
    private String likes = "";
    /**
     * islike holds the user's like state apart from likes, so changing one leaves the other as it
     * was; callers update both.
     */
    private boolean islike;
    private String platform = "";
    private String url = "";
    private String category = "";

    public String getCategory() {
        return category;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getLikes() {
        return likes;
    }

    public String getPic() {
        return pic;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The topic the product was shown in; a plain product has none.
     */
    public String getTopicId() {
        // Always "" in this class; a subtype tied to a topic can override it to report that
        // topic's id.
        return "";
    }

    public String getTrace_id() {
        return trace_id;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Named islike, not isIslike, matching the field.
     */
    public boolean islike() {
        return islike;
    }

    public void setCategory(String category) {
        this.category = TextUtil.filterNull(category);
    }

    public void setDesc(String desc) {
        this.desc = TextUtil.filterNull(desc);
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public void setItem_id(String item_id) {
        this.item_id = TextUtil.filterNull(item_id);
    }

    public void setLikes(String likes) {
        this.likes = TextUtil.filterNull(likes);
    }

    public void setPic(String pic) {
        this.pic = TextUtil.filterNull(pic);
    }

    public void setPlatform(String platform) {
        this.platform = TextUtil.filterNull(platform);
    }

    public void setPrice(String price) {
        this.price = TextUtil.filterNull(price);
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = TextUtil.filterNull(trace_id);
    }

    public void setUrl(String url) {
        this.url = TextUtil.filterNull(url);
    }
}
