package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.bean.album.PhotoItem;

/**
 * 封面图选择框回调
 */
public interface ArticleCoverAlbumListener {

    /**
     * 选择了图片
     *
     * @param photoItem
     */
    void onPhotoPicked(PhotoItem photoItem);

    /**
     * 显示前一张
     */
    void onPrevious();

    /**
     * 显示后一张
     */
    void onNext();

}
