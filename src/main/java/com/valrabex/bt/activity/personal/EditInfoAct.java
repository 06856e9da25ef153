package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Placeholder for the profile issue (10): shows its title; the owning issue completes the screen.
 */
public class EditInfoAct extends BtActivity {

    public static void startForResult(Activity activity, String nickname, String sign, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EditInfoAct.class).putExtra("nickname", nickname).putExtra("sign", sign), requestCode);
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
        addTitleMiddleTextViewWithBack("修改昵称和个性签名");
    }

    @Override
    protected void initContentView() {
    }
}
