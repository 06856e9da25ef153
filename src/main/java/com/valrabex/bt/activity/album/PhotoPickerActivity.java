/*
 * initData loads every picture path and size from the media store into a PhotoGridAdapter, and the
 * grid displays it. Taps toggle pictures in the adapter's chosen list, up to max. 完成 returns a
 * copy of that list, or just finishes when nothing was chosen.
 */
package com.valrabex.bt.activity.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.androidex.adapter.OnItemViewClickListener;
import com.valrabex.bt.R;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.bean.album.PhotoItem;

import java.util.ArrayList;

/**
 * Picks up to "max" of the device's pictures and returns them as "photoItemList".
 */
public class PhotoPickerActivity extends BtActivity implements OnItemViewClickListener, View.OnClickListener {

    private PhotoGridAdapter adapter;
    private int max;

    public static void startForResult(Activity activity, String tag, int max, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class).putExtra("max", max), requestCode);
    }

    /** The pictures in the device's media store, newest first. */
    public static ArrayList<PhotoItem> loadPhotos(Context context) {
        ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
        // Reads the file path, width and height of every external image, newest first, in that
        // column order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection above: 0 path, 1 width, 2 height.
                photos.add(new PhotoItem(cursor.getString(0), cursor.getInt(1), cursor.getInt(2)));
            }
            cursor.close();
        }
        return photos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_photo_picker);
    }

    @Override
    protected void initData() {
        // Without a "max" extra, one picture may be chosen.
        max = getIntent().getIntExtra("max", 1);
        adapter = new PhotoGridAdapter();
        adapter.setData(loadPhotos(this));
        adapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("选择图片");
        addTitleRightTextView("完成", this);
    }

    @Override
    protected void initContentView() {
        ((GridView) findViewById(R.id.photo_grid)).setAdapter(adapter);
    }

    @Override
    public void onItemViewClick(int position, View view) {
        PhotoItem photo = adapter.getItem(position);
        // A second tap on a chosen picture removes it; a new one is added only below the limit,
        // e.g. with max 3 and 3 chosen, a fourth only shows a toast.
        if (adapter.chosen.contains(photo)) {
            adapter.chosen.remove(photo);
        } else if (adapter.chosen.size() < max) {
            adapter.chosen.add(photo);
        } else {
            showToast("最多选择 " + max + " 张");
        }
        adapter.notifyDataSetChanged();
    }

    /** 完成 */
    @Override
    public void onClick(View v) {
        // Nothing chosen returns no data; the screen just closes.
        if (!adapter.chosen.isEmpty()) {
            setResult(RESULT_OK, new Intent().putExtra("photoItemList", new ArrayList<PhotoItem>(adapter.chosen)));
        }
        finish();
    }
}
