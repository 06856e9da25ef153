package com.valrabex.bt.activity.aframe;

import android.app.Activity;
import android.view.View;

import com.androidex.http.params.HttpTaskParams;
import com.valrabex.lib.http.HttpTaskListener;

/**
 * Base of the app's plain activities. Setting the content view runs initData, initTitleView and
 * initContentView at once, in that order; requests run per type and end with the screen.
 */
public abstract class BtActivity extends Activity {

    private final HttpTaskHolder httpTasks = new HttpTaskHolder();

    protected abstract void initData();

    protected abstract void initTitleView();

    protected abstract void initContentView();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initScreen();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initScreen();
    }

    private void initScreen() {
        initData();
        initTitleView();
        initContentView();
    }

    public void executeHttpTask(int type, HttpTaskParams request, HttpTaskListener listener) {
        httpTasks.execute(type, request, listener);
    }

    @Override
    protected void onDestroy() {
        httpTasks.abortAll();
        super.onDestroy();
    }
}
