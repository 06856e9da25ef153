/*
 * Cover editor: the album fragment picks a device picture, which is loaded into
 * ArticleCoverCropWidget, and previous and next move the choice by one. 完成 takes the framed bitmap
 * on a white background and writes it as a JPEG to a new cache file. It then returns a PhotoItem
 * with that path and the bitmap's size. The crop widget is released in onDestroy.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.androidex.util.ImageUtil;
import com.androidex.util.StorageUtil;
import com.androidex.util.ToastUtil;
import com.valrabex.bt.R;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.album.PhotoItem;
import com.valrabex.bt.constant.AppConstants;

import java.io.File;

/**
 * 编辑封面: a picture from the album strip under the crop frame; 完成 saves the framed part and
 * returns it as "photoItem".
 */
public class ArticleCoverEditActivity extends BtFragmentActivity implements ArticleCoverAlbumListener,
        View.OnClickListener {

    /**
     * Built over the whole content view at the screen width; used by onPhotoPicked, onClick and
     * onDestroy.
     */
    private ArticleCoverCropWidget cropWidget;
    private ArticleCoverEditOpWidgetAlbumFra albumFra;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ArticleCoverEditActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_article_cover_edit);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("编辑封面");
        addTitleRightTextView("完成", this);
    }

    @Override
    protected void initContentView() {
        cropWidget = new ArticleCoverCropWidget(this, findViewById(android.R.id.content), AppConstants.SCREEN_WIDTH);
        albumFra = new ArticleCoverEditOpWidgetAlbumFra();
        // Set before the fragment is added, because the fragment chooses its first picture while
        // creating its view and reports it through this listener.
        albumFra.albumListener = this;
        getSupportFragmentManager().beginTransaction().add(R.id.album_container, albumFra).commit();
    }

    @Override
    public void onPhotoPicked(PhotoItem photoItem) {
        cropWidget.loadImage(photoItem.getPath());
    }

    @Override
    public void onPrevious() {
        // Steps back one picture; from index 0 the fragment finds nothing at -1 and keeps the
        // current choice.
        albumFra.selectPhotoIndex(albumFra.selectedIndex - 1);
    }

    @Override
    public void onNext() {
        albumFra.selectPhotoIndex(albumFra.selectedIndex + 1);
    }

    /** 完成 */
    @Override
    public void onClick(View v) {
        Bitmap cover = cropWidget.getBitmap(Color.WHITE);
        // The time in milliseconds gives each saved cover its own file name.
        File file = StorageUtil.createCacheFile("article_cover_" + System.currentTimeMillis() + ".jpg");
        // Refuses when nothing was chosen (selectedIndex still -1), when the widget yields no
        // bitmap, or when saving at JPEG quality 90 fails. All three show the same prompt and keep
        // the screen open.
        if (albumFra.selectedIndex < 0 || cover == null
                || !ImageUtil.saveBitmap(cover, file, 90, Bitmap.CompressFormat.JPEG)) {
            ToastUtil.showToast("请选择封面图片");
            return;
        }
        // Width and height are those of the saved bitmap, so the caller gets the cropped size, not
        // the source picture's.
        setResult(RESULT_OK, new Intent().putExtra("photoItem",
                new PhotoItem(file.getPath(), cover.getWidth(), cover.getHeight())));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases what the crop widget holds once the screen goes away.
        cropWidget.release();
        super.onDestroy();
    }
}
