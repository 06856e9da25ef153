package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * 登录 (placeholder: the account screens complete it).
 */
public class Login extends BtActivity {

    public static void open(Activity activity) {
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
