/*
 * Relays a click on the next button to the owner's albumListener.onNext. When no listener is set,
 * the click does nothing.
 */
package com.valrabex.bt.activity.publish.article;

import android.view.View;

/**
 * 显示下一张的按钮事件监听器
 */
class ArticleCoverNextClickListener implements View.OnClickListener {

    final ArticleCoverEditOpWidgetAlbumFra owner;

    ArticleCoverNextClickListener(ArticleCoverEditOpWidgetAlbumFra owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.albumListener != null) {
            owner.albumListener.onNext();
        }
    }
}
