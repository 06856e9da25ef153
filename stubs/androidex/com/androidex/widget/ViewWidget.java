// Stand-in for the androidex view widget over an existing view: onInitView binds the view's
// children from the constructor, with the constructor's extra arguments.
package com.androidex.widget;

import android.app.Activity;
import android.view.View;

public abstract class ViewWidget extends Widget {

    public ViewWidget(Activity activity, View view, Object... params) {
        super(activity, view);
        onInitView(view, params);
    }

    protected abstract void onInitView(View contentView, Object... params);

    /** Lets go of the click listener; subclasses free what they hold. */
    public void release() {
        setOnWidgetViewClickListener(null);
    }
}
