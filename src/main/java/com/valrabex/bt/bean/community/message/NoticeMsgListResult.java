/*
 * Wraps one page of NoticeMsg entries; the list starts empty, but setList stores whatever it is
 * given, including null.
 */
package com.valrabex.bt.bean.community.message;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of notices.
 */
public class NoticeMsgListResult {

    private List<NoticeMsg> list = new ArrayList<>();

    public List<NoticeMsg> getList() {
        return list;
    }

    public void setList(List<NoticeMsg> list) {
        this.list = list;
    }
}
