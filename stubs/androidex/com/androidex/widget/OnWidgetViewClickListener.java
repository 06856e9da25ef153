// Stand-in for the androidex widget click listener: told of a click on a view inside a widget.
package com.androidex.widget;

import android.view.View;

public interface OnWidgetViewClickListener {

    void onWidgetViewClick(View view);
}
