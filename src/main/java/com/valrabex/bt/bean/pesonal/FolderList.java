package com.valrabex.bt.bean.pesonal;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of users/likes/myBox: the user's wish folders.
 */
public class FolderList {

    private List<Folder> boxlist = new ArrayList<Folder>();

    public List<Folder> getBoxlist() {
        return boxlist;
    }

    public void setBoxlist(List<Folder> boxlist) {
        this.boxlist = boxlist;
    }
}
