// Stand-in for the androidex bind-view widget: binds the existing children of a parent view from
// the constructor through onBindView.
package com.androidex.widget;

import android.app.Activity;
import android.view.View;

public abstract class BindViewWidget extends Widget {

    public BindViewWidget(Activity activity, View parent, Object... params) {
        super(activity, parent);
        onBindView(parent, params);
    }

    protected abstract void onBindView(View parent, Object... params);
}
