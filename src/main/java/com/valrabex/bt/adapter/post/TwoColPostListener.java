/*
 * Callback through which a two-column post list reports a tapped card, with the card's view and
 * its post.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.valrabex.bt.bean.community.post.PostInfo;

/**
 * Taps on a post card of a two-column list.
 */
public interface TwoColPostListener {

    void onPostClick(View view, PostInfo post);
}
