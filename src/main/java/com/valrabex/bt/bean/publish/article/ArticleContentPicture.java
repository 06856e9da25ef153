package com.valrabex.bt.bean.publish.article;

/**
 * A picture block.
 */
public class ArticleContentPicture extends ArticleContentType {

    private String image_url = "";
    private String image_desc = "";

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
}
