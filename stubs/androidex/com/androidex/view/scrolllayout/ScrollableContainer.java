// Stand-in for the androidex scroll layout's page contract: the view that scrolls inside the
// current page, which takes over once the layout's header is scrolled away.
package com.androidex.view.scrolllayout;

import android.view.View;

public interface ScrollableContainer {

    View getScrollableView();
}
