// Stand-in for the androidex view widget: wraps a view that already exists in the screen and
// lets the subclass bind its children (initConvertView runs from the constructor).
package com.androidex.view;

import android.app.Activity;
import android.view.View;

public abstract class ExViewWidget {

    private final Activity activity;
    private final View contentView;

    public ExViewWidget(Activity activity, View view, Object... args) {
        this.activity = activity;
        this.contentView = view;
        initConvertView(view, args);
    }

    protected abstract void initConvertView(View view, Object... args);

    public Activity getActivity() {
        return activity;
    }

    public View getContentView() {
        return contentView;
    }

    public void hide() {
        contentView.setVisibility(View.GONE);
    }
}
