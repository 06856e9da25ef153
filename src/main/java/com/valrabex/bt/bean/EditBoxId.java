/*
 * Holds the box_id and title returned after editing a saved folder; title starts as an empty
 * string and box_id as 0.
 */
package com.valrabex.bt.bean;

/**
 * Reply of users/likes/editBox: the saved folder's id and title.
 */
public class EditBoxId {

    private long box_id;
    private String title = "";

    public long getBox_id() {
        return box_id;
    }

    public void setBox_id(long box_id) {
        this.box_id = box_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
