/*
 * Gives each plain screen a shared frame. The theme goes on before the window is created, the
 * layout is wrapped in an ExDecorView, and the title bar helpers delegate to that decor view.
 * Requests go through an HttpTaskHolder that is aborted in onDestroy. Subclasses supply the three
 * init hooks and call setContentView once from onCreate.
 */
package com.valrabex.bt.activity.aframe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidex.http.params.HttpTaskParams;
import com.androidex.view.ExDecorView;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.lib.http.HttpTaskListener;
import com.valrabex.lib.stat.Analytics;

/**
 * Base of the app's plain activities. The content sits in an ExDecorView under a title bar that
 * shows once something is added to it. Setting the content view runs initData, initTitleView and
 * initContentView at once, in that order; requests run per type and end with the screen.
 */
public abstract class BtActivity extends Activity {

    private final HttpTaskHolder httpTasks = new HttpTaskHolder();
    private ExDecorView decorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // applyTheme runs before super.onCreate so the style is in place before any view of this
        // activity reads theme attributes.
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

    private ExDecorView getDecorView() {
        if (decorView == null) {
            // Created lazily by whichever setContentView runs first, and then kept; the title bar
            // is never overlaid for these screens.
            decorView = new ExDecorView(this, false);
        }
        return decorView;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with the decor view as parent but not attached, so the root's layout attributes
        // are read against it; the view is then handed to setContentView(View).
        setContentView(getLayoutInflater().inflate(layoutResID, getDecorView(), false));
    }

    @Override
    public void setContentView(View view) {
        getDecorView().setContentView(view);
        // The decor view, not the given view, becomes the window content. initScreen runs only
        // after both steps, so the hooks can find content views and add to the title bar. Calling
        // setContentView again runs all three hooks again.
        super.setContentView(decorView);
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

    /**
     * decorView is used directly, so the title helpers need setContentView to have run;
     * initTitleView is the first place they can be called.
     */
    public View addTitleLeftBackView(View.OnClickListener listener) {
        return decorView.addTitleLeftBackView(listener);
    }

    public ImageView addTitleLeftImageView(int resId, View.OnClickListener listener) {
        return decorView.addTitleLeftImageView(resId, listener);
    }

    public TextView addTitleMiddleTextView(String text) {
        return decorView.addTitleMiddleTextView(text);
    }

    /** The title, with a back button that leaves the screen. */
    public TextView addTitleMiddleTextViewWithBack(String text) {
        decorView.addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return decorView.addTitleMiddleTextView(text);
    }

    public ImageView addTitleRightImageView(int resId, View.OnClickListener listener) {
        return decorView.addTitleRightImageView(resId, listener);
    }

    public TextView addTitleRightTextView(String text, View.OnClickListener listener) {
        return decorView.addTitleRightTextView(text, listener);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void trackEvent(String event) {
        Analytics.onEvent(this, event);
    }

    public String simpleTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onDestroy() {
        // Requests are aborted before the platform's own teardown runs.
        httpTasks.abortAll();
        super.onDestroy();
    }
}
