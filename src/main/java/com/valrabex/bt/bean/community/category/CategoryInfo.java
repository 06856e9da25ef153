/*
 * A Category extended with a list of child Category objects, which starts as an empty list.
 */
package com.valrabex.bt.bean.community.category;

import com.valrabex.bt.bean.common.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * A community category and its subclasses, each with its own post list.
 */
public class CategoryInfo extends Category {

    private List<Category> subclass = new ArrayList<>();

    public List<Category> getSubclass() {
        return subclass;
    }

    public void setSubclass(List<Category> subclass) {
        // A null list is replaced with a fresh empty one, so getSubclass keeps returning a list
        // callers can iterate without a null check.
        this.subclass = subclass == null ? new ArrayList<Category>() : subclass;
    }
}
