/*
 * Product subclass that carries a liked item's object and type ids, dates, category, description,
 * source and a checked flag. It overrides getDesc and setDesc with its own desc field, so calls on
 * this type read and write that field instead of whatever Product keeps.
 */
package com.valrabex.bt.bean.pesonal;

import com.valrabex.bt.bean.product.Product;

public class PersonalLikeProduct extends Product {

    private String object_id = "";
    private String type_id = "";
    private String datestr = "";

    private String create_time = "";
    private String category_id = "";
    private String desc = "";
    private String come_from = "";

    /**
     * Default false; only setIsChecked changes it, and no id or date field is linked to it.
     */
    private boolean isChecked;

    public String getCategory_id() {
        return category_id;
    }

    public String getCome_from() {
        return come_from;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDatestr() {
        return datestr;
    }

    /**
     * Because the field starts as "", this override returns "" before setDesc runs, whatever
     * Product itself holds.
     */
    @Override
    public String getDesc() {
        return desc;
    }

    public String getObject_id() {
        return object_id;
    }

    public String getType_id() {
        return type_id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * These setters store the value as given, without TextUtil.filterNull, so a null argument
     * replaces the "" default.
     */
    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCome_from(String come_from) {
        this.come_from = come_from;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }


}
