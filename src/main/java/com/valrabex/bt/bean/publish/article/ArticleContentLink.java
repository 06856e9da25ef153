/*
 * Link block of an article, reporting kind 3 through getArticleContentType and so through the
 * inherited getType. Its five product fields start as "" and are stored unchanged by their
 * setters, so a partly filled link keeps empty strings for what was not set.
 */
package com.valrabex.bt.bean.publish.article;

/**
 * A product link block.
 */
public class ArticleContentLink extends ArticleContentType {

    private String product_url = "";
    private String product_title = "";
    private String product_price = "";
    private String product_image_url = "";
    private String product_platform = "";

    @Override
    public int getArticleContentType() {
        // This constant is the type value reported for the block, so changing it changes how the
        // block is classified.
        return 3;
    }

    public String getProduct_url() {
        return product_url;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getProduct_image_url() {
        return product_image_url;
    }

    public void setProduct_image_url(String product_image_url) {
        this.product_image_url = product_image_url;
    }

    public String getProduct_platform() {
        return product_platform;
    }

    public void setProduct_platform(String product_platform) {
        this.product_platform = product_platform;
    }
}
