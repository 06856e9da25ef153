/*
 * Holds a user's id, birth value, hobby and gender code; the class implements Gender and offers
 * isGenderMan as its one derived check.
 */
package com.valrabex.bt.bean.pesonal;

import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.common.Gender;

public class InterestInfoJsonResult implements Gender {
    private String user_id = "";

    /**
     * Defaults to 0; this class does not interpret the unit.
     */
    private long birth;
    private String hobby = "";
    /**
     * Starts as "0", so isGenderMan is false until a gender is set.
     */
    private String gender = "0";

    public long getBirth() {
        return birth;
    }

    public String getGender() {
        return gender;
    }

    public String getHobby() {
        return hobby;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * True only for the exact string "1"; "0", "" and "2" all give false.
     */
    public boolean isGenderMan() {
        return "1".equals(gender);
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setGender(String gender) {
        this.gender = TextUtil.filterNull(gender);
    }

    public void setHobby(String hobby) {
        this.hobby = TextUtil.filterNull(hobby);
    }

    public void setUser_id(String user_id) {
        this.user_id = TextUtil.filterNull(user_id);
    }


}
