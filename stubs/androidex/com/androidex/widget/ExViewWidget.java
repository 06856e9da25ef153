// Stand-in for the androidex view widget: builds its own root view in the constructor through
// onCreateView, which gets the constructor's extra arguments.
package com.androidex.widget;

import android.app.Activity;
import android.view.View;

public abstract class ExViewWidget extends Widget {

    public ExViewWidget(Activity activity, Object... args) {
        super(activity, null);
        contentView = onCreateView(activity, args);
    }

    protected abstract View onCreateView(Activity activity, Object... args);
}
