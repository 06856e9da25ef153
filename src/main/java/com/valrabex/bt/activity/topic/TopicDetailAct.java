package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Placeholder for the topic detail issue (5): shows its title; the owning issue completes the screen.
 */
public class TopicDetailAct extends BtActivity {

    public static void open(Activity activity, String id) {
        open(activity, id, "");
    }

    public static void open(Activity activity, String id, String traceId) {
        activity.startActivity(new Intent(activity, TopicDetailAct.class).putExtra("id", id).putExtra("trace_id", traceId));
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
        addTitleMiddleTextViewWithBack("专题详情");
    }

    @Override
    protected void initContentView() {
    }
}
