/*
 * Public-field holder; the no-argument form leaves data null, page 0 and fromPage false, and the
 * two-argument form sets data and page but leaves fromPage false.
 */
package com.valrabex.bt.bean.main;

/**
 * A home category page's list kept aside: its topics, the last page loaded, and whether it was
 * taken from a page that was shown (rather than from the home result).
 */
public class HomeTopicPageInfo {

    public HomeResult data;
    public int page;
    public boolean fromPage;

    public HomeTopicPageInfo() {
    }

    public HomeTopicPageInfo(HomeResult data, int page) {
        this.data = data;
        this.page = page;
    }
}
