package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Placeholder for the community posts issue (7): shows its title; the owning issue completes the screen.
 */
public class PostDetailAct extends BtActivity {

    public static void start(Activity activity, String postId) {
        activity.startActivity(new Intent(activity, PostDetailAct.class).putExtra("id", postId));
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
        addTitleMiddleTextViewWithBack("帖子详情");
    }

    @Override
    protected void initContentView() {
    }
}
