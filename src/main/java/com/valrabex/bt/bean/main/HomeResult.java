/*
 * Serializable container for a home screen response: several lists of banners, topics, categories
 * and entries, an AppendIndexer, and two locally kept id strings. The lists are stored and
 * returned as the same references with no copy or null handling, so callers must check each list
 * for null. getTopicListUpdateCount is the only derived value, and it reads the count through
 * append_extend.
 */
package com.valrabex.bt.bean.main;

import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.common.BannerIndexer;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;
import com.valrabex.bt.bean.topic.TopicListCategory;

import java.io.Serializable;
import java.util.List;

public class HomeResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Banner> banner;                                // 顶部可滑动焦点
    /**
     * topic and topic_rec are separate lists of the same type; setting one never touches the
     * other.
     */
    private List<Topic> topic;
    private List<Topic> topic_rec;

    private List<HomeFixBanner> banner_bottom_element;    // 页面底部显示焦点

    private List<TopicListCategory> category_element;           // 主题列表频道
    private List<BannerIndexer> entry_list;    // 首页底部频道
    private List<TopicBanner> firstpage_element;                // 广告主题


    /**
     * May be null; getTopicListUpdateCount guards against that, but getAppend_extend hands the
     * null back unchanged.
     */
    private AppendIndexer append_extend;

    /**
     * Unlike the lists, these two strings start as "" and their setters go through TextUtil.filterNull.
     */
    private String localTopicRecIds = "";
    private String localTopicRecInsertIds = "";

    public AppendIndexer getAppend_extend() {
        return append_extend;
    }


    public List<Banner> getBanner() {
        return banner;
    }

    public List<HomeFixBanner> getBanner_bottom_element() {
        return banner_bottom_element;
    }

    public List<TopicListCategory> getCategory_element() {
        return category_element;
    }

    public List<BannerIndexer> getEntry_list() {
        return entry_list;
    }

    public List<TopicBanner> getFirstpage_element() {
        return firstpage_element;
    }

    public String getLocalTopicRecIds() {
        return localTopicRecIds;
    }

    public String getLocalTopicRecInsertIds() {
        return localTopicRecInsertIds;
    }

    public List<Topic> getTopic() {
        return topic;
    }

    /**
     * If append_extend is null, this returns 0 rather than throwing; otherwise it returns that
     * AppendIndexer's update_topic_count. For example, a count of 5 yields 5.
     */
    public int getTopicListUpdateCount() {
        return append_extend == null ? 0 : append_extend.getUpdate_topic_count();
    }

    public List<Topic> getTopic_rec() {
        return topic_rec;
    }

    public void setAppend_extend(AppendIndexer append_extend) {
        this.append_extend = append_extend;
    }

    /**
     * List setters assign the reference directly, so later changes to the caller's list show
     * through the matching getter.
     */
    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public void setBanner_bottom_element(List<HomeFixBanner> banner_bottom_element) {
        this.banner_bottom_element = banner_bottom_element;
    }

    public void setCategory_element(List<TopicListCategory> category_element) {
        this.category_element = category_element;
    }

    public void setEntry_list(List<BannerIndexer> entry_list) {
        this.entry_list = entry_list;
    }

    public void setFirstpage_element(List<TopicBanner> firstpage_element) {
        this.firstpage_element = firstpage_element;
    }

    public void setLocalTopicRecIds(String localTopicRecIds) {
        this.localTopicRecIds = TextUtil.filterNull(localTopicRecIds);
    }

    public void setLocalTopicRecInsertIds(String localTopicRecInsertIds) {
        this.localTopicRecInsertIds = TextUtil.filterNull(localTopicRecInsertIds);
    }

    public void setTopic(List<Topic> topic) {
        this.topic = topic;
    }

    public void setTopic_rec(List<Topic> topic_rec) {
        this.topic_rec = topic_rec;
    }
}
