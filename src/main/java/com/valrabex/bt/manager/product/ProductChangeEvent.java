package com.valrabex.bt.manager.product;

/**
 * 商品喜欢状态变化: the product's new like state and like count.
 */
public class ProductChangeEvent {

    private final String id;
    private final boolean islike;
    private final String likes;

    public ProductChangeEvent(String id, boolean islike, String likes) {
        this.id = id;
        this.islike = islike;
        this.likes = likes;
    }

    public String getId() {
        return id;
    }

    public boolean islike() {
        return islike;
    }

    public String getLikes() {
        return likes;
    }
}
