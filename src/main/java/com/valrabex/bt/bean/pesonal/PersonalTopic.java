/*
 * Topic subclass that adds object and type ids, a creation time, a date string and a checked flag,
 * and declares its own serialVersionUID.
 */
package com.valrabex.bt.bean.pesonal;

import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.topic.Topic;

import java.io.Serializable;

public class PersonalTopic extends Topic implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String object_id = "";
    private String type_id = "";
    private String create_time = "";
    private String datestr = "";
    /**
     * Default false; setIsChecked stores the value directly, and no other member changes it.
     */
    private boolean isChecked;

    public String getCreate_time() {
        return create_time;
    }

    public String getDatestr() {
        return datestr;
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
     * Every string setter passes through TextUtil.filterNull; the fields start as "" before any
     * setter runs.
     */
    public void setCreate_time(String create_time) {
        this.create_time = TextUtil.filterNull(create_time);
    }

    public void setDatestr(String datestr) {
        this.datestr = TextUtil.filterNull(datestr);
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setObject_id(String object_id) {
        this.object_id = TextUtil.filterNull(object_id);
    }

    public void setType_id(String type_id) {
        this.type_id = TextUtil.filterNull(type_id);
    }


}
