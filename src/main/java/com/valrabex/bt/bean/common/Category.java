/*
 * A category's id, names, icon and picture as fed through the setters; every field starts as an
 * empty string and each setter filters its input through TextUtil.filterNull, so a field read
 * before it is set gives an empty string.
 */
package com.valrabex.bt.bean.common;

import com.androidex.util.TextUtil;

/**
 * A category cell: id, names, icon and picture.
 */
public class Category {

    private String id = "";
    private String name = "";
    private String en_name = "";
    private String icon = "";
    private String pic = "";

    public String getEn_name() {
        return en_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public void setEn_name(String en_name) {
        this.en_name = TextUtil.filterNull(en_name);
    }

    public void setIcon(String icon) {
        this.icon = TextUtil.filterNull(icon);
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public void setName(String name) {
        this.name = TextUtil.filterNull(name);
    }

    public void setPic(String pic) {
        this.pic = TextUtil.filterNull(pic);
    }
}
