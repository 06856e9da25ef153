package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Placeholder for the publishing issue (11): shows its title; the owning issue completes the screen.
 * The first-commit file at its own path stays in the compiler excludes: delete this file when that
 * one joins the build.
 */
public class ArticlePublishAct extends BtActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ArticlePublishAct.class));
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
        addTitleMiddleTextViewWithBack("创建文章");
    }

    @Override
    protected void initContentView() {
    }
}
