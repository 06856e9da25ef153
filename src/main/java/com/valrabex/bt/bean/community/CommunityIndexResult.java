/*
 * Holds the community head's two lists as set through the setters; both start null and are
 * returned as stored, so callers must handle null before a value arrives.
 */
package com.valrabex.bt.bean.community;

import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.common.Category;

import java.util.List;

/**
 * The community tab's head ("community/post/index"): its banners and its categories.
 */
public class CommunityIndexResult {

    private List<Banner> banner;
    private List<Category> category_list;

    public List<Banner> getBanner() {
        return banner;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public List<Category> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<Category> category_list) {
        this.category_list = category_list;
    }
}
