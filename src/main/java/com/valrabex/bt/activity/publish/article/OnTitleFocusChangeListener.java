/*
 * Receives the title field and its new focus state from the cover header.
 */
package com.valrabex.bt.activity.publish.article;

import android.view.View;

/**
 * Told when the article title gains or loses focus.
 */
public interface OnTitleFocusChangeListener {

    void onTitleFocusChanged(View v, boolean focus);
}
