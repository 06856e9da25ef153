package com.valrabex.bt.activity.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Placeholder for the profile issue (10): shows its title; the owning issue completes the screen.
 */
public class PhotoClipPickerActivity extends BtActivity {

    public static void startForResult(Activity activity, String outPath, float ratio, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PhotoClipPickerActivity.class).putExtra("outPath", outPath).putExtra("ratio", ratio), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new View(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("选择头像");
    }

    @Override
    protected void initContentView() {
    }
}
