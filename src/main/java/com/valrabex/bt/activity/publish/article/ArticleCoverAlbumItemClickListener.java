/*
 * Forwards a tap on an album item to ArticleCoverEditOpWidgetAlbumFra.selectPhotoIndex with the
 * tapped position. The view argument is ignored, so only the position decides which photo is
 * selected.
 */
package com.valrabex.bt.activity.publish.article;

import android.view.View;

import com.androidex.adapter.OnItemViewClickListener;

/**
 * 图片选择框中每项的点击事件监听器
 */
class ArticleCoverAlbumItemClickListener implements OnItemViewClickListener {

    final ArticleCoverEditOpWidgetAlbumFra owner;

    ArticleCoverAlbumItemClickListener(ArticleCoverEditOpWidgetAlbumFra owner) {
        this.owner = owner;
    }

    @Override
    public void onItemViewClick(int position, View view) {
        owner.selectPhotoIndex(position);
    }

}
