/*
 * Receives the title text after each edit in the cover header.
 */
package com.valrabex.bt.activity.publish.article;

import android.text.Editable;

/**
 * Told when the article title is edited.
 */
public interface OnTitleChangeListener {

    void onTitleChanged(Editable s);
}
