package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Placeholder for the account issue (3): shows its title; the owning issue completes the screen.
 */
public class Login extends BtActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, Login.class));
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
        addTitleMiddleTextViewWithBack("登录");
    }

    @Override
    protected void initContentView() {
    }
}
