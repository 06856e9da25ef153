package com.valrabex.bt;

/**
 * The theme colours the code uses, by the names it uses: attributes the day and night styles set.
 */
public final class ColorIds {

    private ColorIds() {
    }

    public static final int imagePlaceholder = R.attr.imagePlaceholder;
    public static final int contentBackground = R.attr.contentBackground;
    public static final int dividerDark = R.attr.dividerDark;
    public static final int dividerLight = R.attr.dividerLight;
    public static final int fakeHeaderBackground = R.attr.fakeHeaderBackground;
    public static final int frameBackground = R.attr.frameBackground;
    public static final int headerBackground = R.attr.headerBackground;
    public static final int itemSelector = R.attr.itemSelector;
    public static final int listDivider = R.attr.listDivider;
    public static final int pageBackground = R.attr.pageBackground;
    public static final int secondaryTextColor = R.attr.secondaryTextColor;
    public static final int successTipIcon = R.attr.successTipIcon;
    public static final int tabIndicatorBackground = R.attr.tabIndicatorBackground;
    public static final int tabIndicatorColor = R.attr.tabIndicatorColor;
    public static final int titleOrderIcon = R.attr.titleOrderIcon;
    public static final int titleSettingIcon = R.attr.titleSettingIcon;
    public static final int titleTextColor = R.attr.titleTextColor;
    public static final int topic_like_icon = R.attr.topicLikeIcon;
}
