package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Placeholder for the account issue (3): shows its title; the owning issue completes the screen.
 */
public class ReportAct extends BtActivity {

    public static void start(Activity activity, String objectId, int typeId) {
        activity.startActivity(new Intent(activity, ReportAct.class).putExtra("objectId", objectId).putExtra("typeId", typeId));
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
        addTitleMiddleTextViewWithBack("举报");
    }

    @Override
    protected void initContentView() {
    }
}
