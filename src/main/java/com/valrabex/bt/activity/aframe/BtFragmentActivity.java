/*
 * Gives fragment-hosting screens the same frame as BtActivity. It adds an option to overlay the
 * title bar, a way to make one fragment the whole content, and a check for whether a request type
 * is running. The order is fixed: the theme goes on in onCreate before super, then one
 * setContentView or addFragment builds the decor view, sets it as the window content and runs the
 * three hooks. The title helpers work only after that.
 */
package com.valrabex.bt.activity.aframe;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidex.http.params.HttpTaskParams;
import com.androidex.view.ExDecorView;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.lib.http.HttpTaskListener;
import com.valrabex.lib.stat.Analytics;

/**
 * Base of the app's fragment-hosting activities, with the same frame as BtActivity: setting the
 * content view (or adding the screen's fragment) runs initData, initTitleView and
 * initContentView at once.
 */
public abstract class BtFragmentActivity extends FragmentActivity {

    private final HttpTaskHolder httpTasks = new HttpTaskHolder();
    private ExDecorView decorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
    }

    /** Sets the screen's day or night style; screens with another style override this. */
    protected void applyTheme() {
        ThemeManager.getInstance().applyTheme(this);
    }

    protected abstract void initData();

    protected abstract void initTitleView();

    protected abstract void initContentView();

    /** Whether the title bar lies over the content rather than above it. */
    protected boolean isTitleOverlay() {
        return false;
    }

    private ExDecorView getDecorView() {
        if (decorView == null) {
            decorView = new ExDecorView(this, isTitleOverlay());
        }
        return decorView;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, getDecorView(), false));
    }

    @Override
    public void setContentView(View view) {
        // Same order as BtActivity: the decor view wraps the content and becomes the window
        // content, then the hooks run.
        getDecorView().setContentView(view);
        super.setContentView(decorView);
        initScreen();
    }

    private void initScreen() {
        initData();
        initTitleView();
        initContentView();
    }

    /** Makes the fragment the screen's content (the init hooks run first). */
    public void addFragment(Fragment fragment) {
        FrameLayout container = new FrameLayout(this);
        // The container gets its id before it is set as content, so the transaction below can find
        // it by ViewIds.fragment_container.
        container.setId(ViewIds.fragment_container);
        // This runs the three hooks before the fragment is added, so they cannot reach the
        // fragment's views.
        setContentView(container);
        // commit() schedules the change rather than running it at once, and like any commit it
        // throws if the activity has already saved its state. A second addFragment replaces the
        // whole content and runs the hooks again.
        getSupportFragmentManager().beginTransaction().replace(ViewIds.fragment_container, fragment).commit();
    }

    public void executeHttpTask(int type, HttpTaskParams request, HttpTaskListener listener) {
        httpTasks.execute(type, request, listener);
    }

    public boolean isHttpTaskRunning(int type) {
        return httpTasks.isRunning(type);
    }

    /** A back button that leaves the screen. */
    public View addTitleLeftBackView() {
        // Uses decorView directly, so call it only after setContentView or addFragment;
        // addTitleMiddleTextViewWithBack reuses it.
        return decorView.addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public TextView addTitleMiddleTextView(String text) {
        return decorView.addTitleMiddleTextView(text);
    }

    /** The title, with a back button that leaves the screen. */
    public TextView addTitleMiddleTextViewWithBack(String text) {
        addTitleLeftBackView();
        return decorView.addTitleMiddleTextView(text);
    }

    public View getTitleBar() {
        return decorView.getTitleBar();
    }

    public ImageView addTitleLeftImageView(int resId, View.OnClickListener listener) {
        return decorView.addTitleLeftImageView(resId, listener);
    }

    public ImageView addTitleRightImageView(int resId, View.OnClickListener listener) {
        return decorView.addTitleRightImageView(resId, listener);
    }

    public TextView addTitleRightTextView(String text, View.OnClickListener listener) {
        return decorView.addTitleRightTextView(text, listener);
    }

    public void addTitleRightView(View view, ViewGroup.LayoutParams params) {
        decorView.addTitleRightView(view, params);
    }

    /**
     * Takes a string resource id, unlike BtActivity.showToast, which takes the text itself.
     */
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void trackEvent(String event) {
        Analytics.onEvent(this, event);
    }

    @Override
    protected void onDestroy() {
        httpTasks.abortAll();
        super.onDestroy();
    }
}
