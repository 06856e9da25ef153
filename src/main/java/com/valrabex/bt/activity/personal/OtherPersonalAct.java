package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Placeholder for the profile issue (10): shows its title; the owning issue completes the screen.
 */
public class OtherPersonalAct extends BtActivity {

    public static void launch(Activity activity, String userId, String nickname, String avatar) {
        activity.startActivity(new Intent(activity, OtherPersonalAct.class).putExtra("userId", userId).putExtra("nickname", nickname).putExtra("avatar", avatar));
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
        addTitleMiddleTextViewWithBack("个人主页");
    }

    @Override
    protected void initContentView() {
    }
}
