/*
 * Maps the names the code uses to theme attribute ids (R.attr), not to colour values. A caller has
 * to resolve each id against the current activity's theme, for example with Theme.resolveAttribute
 * or obtainStyledAttributes. The same name then gives the day or the night value, depending on
 * which style the activity took. The class cannot be instantiated.
 */
package com.valrabex.bt;

/**
 * The theme colours the code uses, by the names it uses: attributes the day and night styles set.
 */
public final class ColorIds {

    private ColorIds() {
    }

    /**
     * Resolving an attribute that the activity's style leaves unset finds nothing
     * (resolveAttribute returns false). A name added here without a matching style entry therefore
     * gives nothing to draw.
     */
    public static final int banner_placeholder = R.attr.banner_placeholder;
    public static final int bg_primary = R.attr.bg_primary;
    public static final int bg_secondary = R.attr.bg_secondary;
    public static final int bg_tab = R.attr.bg_tab;
    public static final int coverTint = R.attr.coverTint;
    /**
     * Icon names such as this one are resolved the same way. Whether one resolves to a colour or
     * to a drawable reference is decided by the styles, not here.
     */
    public static final int header_search_icon = R.attr.header_search_icon;
    public static final int header_sign_in_icon = R.attr.header_sign_in_icon;
    public static final int search_bar_bg = R.attr.search_bar_bg;
    public static final int search_field_color = R.attr.search_field_color;
    public static final int search_text_color = R.attr.search_text_color;
    public static final int search_text_icon = R.attr.search_text_icon;
    public static final int text_primary = R.attr.text_primary;
    public static final int text_secondary = R.attr.text_secondary;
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
    /**
     * The Java name differs from the attribute name, topicLikeIcon, so search the styles by the
     * attribute name.
     */
    public static final int topic_like_icon = R.attr.topicLikeIcon;
    public static final int itemBackground = R.attr.itemBackground;
    public static final int iconTint = R.attr.iconTint;
    public static final int communityHeaderBg = R.attr.communityHeaderBg;
    public static final int moreTextIcon = R.attr.moreTextIcon;
    public static final int headerTextColor = R.attr.headerTextColor;
    public static final int categoryTitleIcon = R.attr.categoryTitleIcon;
    public static final int dividerColor = R.attr.dividerColor;
    public static final int nameTint = R.attr.nameTint;
    public static final int titleBarBackground = R.attr.titleBarBackground;
    public static final int titleLeftIcon = R.attr.titleLeftIcon;
    public static final int titleRightIcon = R.attr.titleRightIcon;
    public static final int unreadDotBg = R.attr.unreadDotBg;
    public static final int popupBackground = R.attr.popupBackground;
    public static final int popupTextColor = R.attr.popupTextColor;
    public static final int popupItemBackground = R.attr.popupItemBackground;
    public static final int popupDividerColor = R.attr.popupDividerColor;
}
