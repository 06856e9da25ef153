/*
 * Serializable folder description. The id, title, count, picture, description, icon and dimensions
 * are kept as strings, next to a default flag and two creation flags. String setters go through
 * TextUtil.filterNull, and boolean setters store their value as given.
 */
package com.valrabex.bt.bean.pesonal;

import com.androidex.util.TextUtil;

import java.io.Serializable;

public class Folder implements Serializable {
    private String box_id = "";
    private String title = "";
    /**
     * Kept as a string, so callers must parse it before doing any arithmetic.
     */
    private String count = "";
    private String pic = "";
    private String desc = "";
    private String icon = "";
    /**
     * Unlike the other strings, width and height have no "" default, so their getters return null
     * until their setters run.
     */
    private String width;
    private String height;
    private boolean is_default;

    /**
     * createFolder and isCreate are separate flags with separate accessors; setting one leaves the
     * other unchanged.
     */
    private boolean createFolder;
    private boolean isCreate;

    public String getBox_id() {
        return box_id;
    }

    public String getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public String getHeight() {
        return height;
    }

    public String getIcon() {
        return icon;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getWidth() {
        return width;
    }

    public boolean isCreate() {
        return isCreate;
    }

    public boolean isCreateFolder() {
        return createFolder;
    }

    public boolean is_default() {
        return is_default;
    }

    public void setBox_id(String box_id) {
        this.box_id = TextUtil.filterNull(box_id);
    }

    public void setCount(String count) {
        this.count = TextUtil.filterNull(count);
    }

    public void setCreateFolder(boolean createFolder) {
        this.createFolder = createFolder;
    }

    public void setDesc(String desc) {
        this.desc = TextUtil.filterNull(desc);
    }

    public void setHeight(String height) {
        this.height = TextUtil.filterNull(height);
    }

    public void setIcon(String icon) {
        this.icon = TextUtil.filterNull(icon);
    }

    public void setIsCreate(boolean isCreate) {
        this.isCreate = isCreate;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public void setPic(String pic) {
        this.pic = TextUtil.filterNull(pic);
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public void setWidth(String width) {
        this.width = TextUtil.filterNull(width);
    }
}
