// Stand-in for the androidex decor widget: binds itself to a screen's ExDecorView (its title bar
// and content), handed to onInitView.
package com.androidex.widget;

import android.app.Activity;
import android.view.View;

public abstract class ExDecorWidget extends ViewWidget {

    /** decorView is the screen's com.androidex.view.ExDecorView. */
    public ExDecorWidget(Activity activity, View decorView) {
        super(activity, decorView);
    }
}
