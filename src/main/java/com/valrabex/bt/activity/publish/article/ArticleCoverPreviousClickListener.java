/*
 * Relays a click on the previous button to the owner's albumListener.onPrevious. When no listener
 * is set, the click does nothing.
 */
package com.valrabex.bt.activity.publish.article;

import android.view.View;

/**
 * 显示前一张的按钮事件监听器
 */
class ArticleCoverPreviousClickListener implements View.OnClickListener {

    final ArticleCoverEditOpWidgetAlbumFra owner;

    ArticleCoverPreviousClickListener(ArticleCoverEditOpWidgetAlbumFra owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.albumListener != null) {
            owner.albumListener.onPrevious();
        }
    }
}
