/*
 * Maps the code's names to dimension resource ids. A caller turns each into pixels through
 * Resources, for example with getDimensionPixelSize, which scales by screen density.
 */
package com.valrabex.bt;

/**
 * The dimensions the code uses, by the names it uses.
 */
public final class DimenIds {

    private DimenIds() {
    }

    public static final int topic_list_padding = R.dimen.topic_list_padding;
    public static final int titleBarHeight = R.dimen.title_bar_height;
    public static final int listHeaderSpace = R.dimen.list_header_space;
    public static final int listFooterSpace = R.dimen.list_footer_space;
    public static final int bubbleBottomMargin = R.dimen.bubble_bottom_margin;
}
