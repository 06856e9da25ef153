package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Placeholder for the profile issue (10): shows its title; the owning issue completes the screen.
 */
public class PersonalFansAct extends BtActivity {

    public static void start(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, PersonalFansAct.class).putExtra("userId", userId));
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
        addTitleMiddleTextViewWithBack("粉丝");
    }

    @Override
    protected void initContentView() {
    }
}
