/*
 * A post-list entry of view type 2 that carries only a subject's id and picture, both stored
 * through TextUtil.filterNull and starting as "" so the entry is usable before its setters run.
 */
package com.valrabex.bt.bean.community.category;

import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.community.PostBaseType;

/**
 * A subject's entry in a post list: its picture; a tap opens the subject.
 */
public class SubjectList extends PostBaseType {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String pic = "";

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    @Override
    public int getType() {
        return 2;
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public void setPic(String pic) {
        this.pic = TextUtil.filterNull(pic);
    }
}
