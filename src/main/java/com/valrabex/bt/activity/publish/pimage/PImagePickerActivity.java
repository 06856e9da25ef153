package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.activity.aframe.BtActivity;

import java.util.List;

/**
 * Placeholder for the publishing issue (11): shows its title; the owning issue completes the screen.
 */
public class PImagePickerActivity extends BtActivity {

    public static void start(Activity activity, String subjectId, List<String> tags) {
        activity.startActivity(new Intent(activity, PImagePickerActivity.class).putExtra("subjectId", subjectId));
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
        addTitleMiddleTextViewWithBack("发布");
    }

    @Override
    protected void initContentView() {
    }
}
