/*
 * Reacts to scroll changes in the topic pager fragment. It shows headerView only at the exact
 * bottom and fades the host TopicDetailAct's title bar in proportion to the scroll.
 */
package com.valrabex.bt.activity.topic.detail;

import com.androidex.util.ViewUtil;
import com.androidex.view.scrolllayout.OnScrollChangedListener;
import com.valrabex.bt.activity.topic.TopicDetailAct;

/**
 * 专题页滚动监听，控制头部显示及标题栏透明度
 */
class TopicScrollListener implements OnScrollChangedListener {

    final TopicItemPagerFra fragment;

    TopicScrollListener(TopicItemPagerFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int currentScroll, int scrollHeight, int direction) {
        // 内容已经滚动到底
        if(currentScroll == scrollHeight) {
            ViewUtil.showView(fragment.headerView);
        } else {
            ViewUtil.goneView(fragment.headerView);
        }

        TopicDetailAct act = (TopicDetailAct) fragment.getActivity();
        // Alpha is the scroll fraction times 255; for example, 150 of 300 gives 0.5 × 255 = 127
        // after truncation. The host activity must be a TopicDetailAct for the cast.
        act.titleHelper.setTitleBarAlpha((int) (((float) currentScroll / scrollHeight) * 255));
    }
}
