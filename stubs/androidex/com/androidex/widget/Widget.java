// Stand-in for the androidex widget base: holds the screen, the widget's root view and the
// listener its clicks go to.
package com.androidex.widget;

import android.app.Activity;
import android.view.View;

public abstract class Widget {

    private final Activity activity;
    View contentView;
    private OnWidgetViewClickListener widgetViewClickListener;

    Widget(Activity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    public Activity getActivity() {
        return activity;
    }

    public View getContentView() {
        return contentView;
    }

    public String getSimpleTag() {
        return getClass().getSimpleName();
    }

    public void setOnWidgetViewClickListener(OnWidgetViewClickListener listener) {
        this.widgetViewClickListener = listener;
    }

    protected void notifyWidgetViewClick(View view) {
        if (widgetViewClickListener != null) {
            widgetViewClickListener.onWidgetViewClick(view);
        }
    }
}
