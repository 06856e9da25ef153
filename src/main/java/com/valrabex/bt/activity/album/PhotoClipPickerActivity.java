/*
 * On a fresh start it opens the system picker for any image, and onActivityResult decodes the
 * chosen picture into the clip view, or finishes if none could be decoded. The ratio and output
 * path come from the Intent extras, and the 确定 button writes the framed part as a JPEG before
 * returning.
 */
package com.valrabex.bt.activity.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.androidex.view.photoview.PhotoClipView;
import com.valrabex.bt.activity.aframe.BtActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture from the gallery, lets the user place it under the clip frame (height = width x
 * ratio) and saves the framed part to the given path, handed back as "avatarPath".
 */
public class PhotoClipPickerActivity extends BtActivity implements View.OnClickListener {

    /**
     * Request code for the system image picker.
     */
    private static final int PICK_IMAGE = 1;

    private PhotoClipView clipView;

    public static void startForResult(Activity activity, String outPath, float ratio, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PhotoClipPickerActivity.class).putExtra("outPath", outPath).putExtra("ratio", ratio), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clipView = new PhotoClipView(this);
        setContentView(clipView);
        // Only on a fresh start; after a restore, the picker's result arrives through
        // onActivityResult anyway.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("选择头像");
        addTitleRightTextView("确定", this);
    }

    @Override
    protected void initContentView() {
        // A ratio of 1 gives a square frame when none is passed.
        clipView.setClipRatio(getIntent().getFloatExtra("ratio", 1f));
        clipView.setClipEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        Bitmap bitmap = null;
        // A cancel, missing data, an unreadable stream or an undecodable picture all leave bitmap
        // null and close the screen with no result.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            finish();
        } else {
            clipView.setImageBitmap(bitmap);
        }
    }

    /** 确定: saves the framed part and returns its path. */
    @Override
    public void onClick(View v) {
        // Nothing happens while no picture has been loaded, or while the clip view gives no
        // bitmap. White is the colour passed for the background.
        Bitmap clip = clipView.getDrawable() == null ? null : clipView.getClipBitmap(Color.WHITE);
        if (clip == null) {
            return;
        }
        String outPath = getIntent().getStringExtra("outPath");
        try (OutputStream out = new FileOutputStream(outPath)) {
            // Quality 90 out of 100.
            clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            showToast("头像保存失败");
            return;
        }
        // The caller gets back the same path it passed in as "outPath".
        setResult(RESULT_OK, new Intent().putExtra("avatarPath", outPath));
        finish();
    }
}
