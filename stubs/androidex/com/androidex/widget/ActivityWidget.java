// Stand-in for the androidex activity widget: a widget of a screen that builds its own root view.
package com.androidex.widget;

import android.app.Activity;

public abstract class ActivityWidget extends ExViewWidget {

    public ActivityWidget(Activity activity) {
        super(activity);
    }
}
