/*
 * Turns one page of JSON items into typed entries: setList picks the class per item and getList
 * returns the result.
 */
package com.valrabex.bt.bean.community;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.bean.community.category.SubjectList;
import com.valrabex.bt.bean.community.post.PostInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a post list: posts, with subject entries (type 2) among them.
 */
public class ChoiceList {

    private final List<PostBaseType> list = new ArrayList<>();

    public List<PostBaseType> getList() {
        return list;
    }

    public void setList(List<JSONObject> items) {
        // Cleared first, so each call replaces the previous page.
        list.clear();
        for (JSONObject item : items) {
            // A type of 2 makes a SubjectList; anything else, including a missing type read as 0
            // by getIntValue, makes a PostInfo; order is kept.
            list.add(item.getIntValue("type") == 2 ? item.toJavaObject(SubjectList.class) : item.toJavaObject(PostInfo.class));
        }
    }
}
