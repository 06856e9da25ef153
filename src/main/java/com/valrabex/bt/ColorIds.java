package com.valrabex.bt;

/**
 * The theme colours the code uses, by the names it uses: attributes the day and night styles set.
 */
public final class ColorIds {

    private ColorIds() {
    }

    public static final int imagePlaceholder = R.attr.imagePlaceholder;
    public static final int pageBackground = R.attr.pageBackground;
    public static final int topic_like_icon = R.attr.topicLikeIcon;
}
