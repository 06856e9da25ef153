// Stand-in for the androidex indicator adapter: what a pager adapter tells its page indicator.
package com.androidex.view.pager.indicator;

public interface IndicatorAdapter {

    /** How many marks the indicator shows. */
    int getIndicatorCount();

    /** The drawable (a selector on the selected state) of the mark for a page. */
    int getIndicatorResId(int pagePosition);

    /** True when pages repeat, so page p shows mark p % count. */
    boolean isIndicatorLoop();
}
