/*
 * Serializable holder of two values: an index string that starts as "" and is set through
 * TextUtil.filterNull, and a topic count that HomeResult.getTopicListUpdateCount reads.
 */
package com.valrabex.bt.bean.main;

import com.androidex.util.TextUtil;

import java.io.Serializable;

public class AppendIndexer implements Serializable {

    private static final long serialVersionUID = 1L;

    private String entry_list_index = "";
    /**
     * Defaults to 0 and is stored as given with no range check, so negative values pass through.
     */
    private int update_topic_count;

    public String getEntry_list_index() {
        return entry_list_index;
    }

    public int getUpdate_topic_count() {
        return update_topic_count;
    }

    public void setEntry_list_index(String entry_list_index) {
        this.entry_list_index = TextUtil.filterNull(entry_list_index);
    }

    public void setUpdate_topic_count(int update_topic_count) {
        this.update_topic_count = update_topic_count;
    }


}
