// Stand-in for the androidex create-view widget: builds its root view for a parent (handed to
// onCreateView as args[0]) and leaves adding it to the caller.
package com.androidex.widget;

import android.app.Activity;
import android.view.View;

public abstract class CreateViewWidget extends ExViewWidget {

    public CreateViewWidget(Activity activity, View parent) {
        super(activity, parent);
    }
}
