/*
 * Adds nothing to Banner; its own type is what sets these banners apart.
 */
package com.valrabex.bt.bean.common;

/**
 * A small banner of the home entry row (HomeResult.entry_list), shown as a row of the topic feed.
 */
public class BannerIndexer extends Banner {

    private static final long serialVersionUID = 1L;
}
