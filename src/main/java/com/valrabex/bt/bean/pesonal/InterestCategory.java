/*
 * Category with a local tick flag that starts false; the flag is kept on the object and changed
 * only through setLocalChecked.
 */
package com.valrabex.bt.bean.pesonal;

import com.valrabex.bt.bean.common.Category;

/**
 * An interest to pick: a category, and whether the user has ticked it here.
 */
public class InterestCategory extends Category {

    private boolean localChecked;

    public boolean isLocalChecked() {
        return localChecked;
    }

    public void setLocalChecked(boolean localChecked) {
        this.localChecked = localChecked;
    }
}
