package com.valrabex.bt.theme.binding;

import android.view.View;

/**
 * A view painted with the theme's window background.
 */
public class ViewGroupBackgroundBinding extends ViewBackgroundBinding {

    public ViewGroupBackgroundBinding(View view) {
        super(view, android.R.attr.windowBackground);
    }
}
