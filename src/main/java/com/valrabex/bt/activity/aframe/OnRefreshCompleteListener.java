/*
 * Callback with no arguments, used by list frames to report the end of a refresh.
 */
package com.valrabex.bt.activity.aframe;

/**
 * Told when a list frame's refresh has ended, loaded or failed.
 */
public interface OnRefreshCompleteListener {

    void onRefreshComplete();
}
