/*
 * Serializable wrapper of the folder list; boxlist has no default, so it is null until setBoxlist
 * runs.
 */
package com.valrabex.bt.bean.pesonal;

import java.io.Serializable;
import java.util.List;

/**
 * A user's wish folders (users/likes/myBox).
 */
public class FolderList implements Serializable {

    private List<Folder> boxlist;

    public List<Folder> getBoxlist() {
        return boxlist;
    }

    public void setBoxlist(List<Folder> boxlist) {
        this.boxlist = boxlist;
    }
}
