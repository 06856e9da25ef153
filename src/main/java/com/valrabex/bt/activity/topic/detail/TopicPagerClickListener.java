/*
 * Forwards every click on the view it is attached to straight to the fragment's publish method.
 */
package com.valrabex.bt.activity.topic.detail;

import android.view.View;

class TopicPagerClickListener implements View.OnClickListener {

    final TopicItemPagerFra fragment;

    TopicPagerClickListener(TopicItemPagerFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.publish();
    }
}
