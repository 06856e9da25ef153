/*
 * Switches the list footer between states 0 and 1 while the user pulls up past the end of the
 * list, and asks the fragment's listener to refresh once the pull is released.
 */
package com.valrabex.bt.activity.topic.detail;

import com.androidex.util.DensityUtil;
import com.androidex.view.exlistview.ExListScrollListener;

/**
 * 滑动到当前最后一项后切换列表底部状态
 */
class TopicListScrollListener extends ExListScrollListener {

    final TopicListFra fragment;

    TopicListScrollListener(TopicListFra fragment) {
        this.fragment = fragment;
    }

    /**
     * Both conditions must hold: the pull exceeds 50dp converted to pixels, and the last item is
     * visible. Otherwise the footer returns to state 0, and refresh fires only when not touching.
     */
    @Override
    public void onPullUp(int distance, boolean touching) {
        // 超过50dp且最后一个item可见时
        if(distance > DensityUtil.dip2px(50.0F)
                && fragment.listView.getLastVisiblePosition() == fragment.listView.getCount() - 1) {
            fragment.footer.setState(1);
            if (fragment.listener != null && !touching) {
                fragment.listener.refresh();
            }
        } else {
            fragment.footer.setState(0);
        }
    }
}
