/*
 * Picture block of an article, kind 1. It keeps the remote image_url and description, the local
 * path, and the pixel size, with width and height 0 until set; getScale derives the aspect ratio
 * from the two sizes.
 */
package com.valrabex.bt.bean.publish.article;

/**
 * A picture block.
 */
public class ArticleContentPicture extends ArticleContentType {

    private String image_url = "";
    private String image_desc = "";
    private String localImagePath = "";
    private int image_width;
    private int image_height;

    @Override
    public int getArticleContentType() {
        return 1;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_desc() {
        return image_desc;
    }

    public void setImage_desc(String image_desc) {
        this.image_desc = image_desc;
    }

    /** The picture on this device, uploaded when the article is published. */
    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public int getImage_width() {
        return image_width;
    }

    public void setImage_width(int image_width) {
        this.image_width = image_width;
    }

    public int getImage_height() {
        return image_height;
    }

    public void setImage_height(int image_height) {
        this.image_height = image_height;
    }

    /** Height over width; callers check both are known first. */
    public float getScale() {
        // The float cast comes before the division so it is not integer division: height 600 and
        // width 400 give 1.5, not 1. A width of 0 yields Infinity, or NaN when height is also 0.
        return (float) image_height / image_width;
    }
}
