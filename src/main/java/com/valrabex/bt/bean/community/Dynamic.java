/*
 * Serializable post state: likes is a string that starts empty, the two flags start false, and
 * getters return all three unchanged.
 */
package com.valrabex.bt.bean.community;

import com.androidex.util.TextUtil;

import java.io.Serializable;

/**
 * A post's counters and the current user's state: its like count, whether the user collected it
 * and whether the user follows its author.
 */
public class Dynamic implements Serializable {

    private static final long serialVersionUID = 1L;

    private String likes = "";
    private boolean is_collect;
    private boolean is_follow;

    public String getLikes() {
        return likes;
    }

    public boolean is_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public boolean is_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public void setLikes(String likes) {
        // Only likes goes through TextUtil.filterNull; the two flags are primitives and cannot be
        // null.
        this.likes = TextUtil.filterNull(likes);
    }
}
