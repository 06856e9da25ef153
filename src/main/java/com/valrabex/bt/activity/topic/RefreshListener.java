/*
 * One no-argument hook, onRefresh, for code that reloads a page on request.
 */
package com.valrabex.bt.activity.topic;

/**
 * The user pulled a page down to reload it.
 */
interface RefreshListener {

    void onRefresh();
}
