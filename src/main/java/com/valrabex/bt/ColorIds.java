package com.valrabex.bt;

/**
 * The theme colours the code uses, by the names it uses: attributes the day and night styles set.
 */
public final class ColorIds {

    private ColorIds() {
    }

    public static final int banner_placeholder = R.attr.banner_placeholder;
    public static final int bg_primary = R.attr.bg_primary;
    public static final int bg_secondary = R.attr.bg_secondary;
    public static final int bg_tab = R.attr.bg_tab;
    public static final int coverTint = R.attr.coverTint;
    public static final int header_search_icon = R.attr.header_search_icon;
    public static final int header_sign_in_icon = R.attr.header_sign_in_icon;
    public static final int search_bar_bg = R.attr.search_bar_bg;
    public static final int search_field_color = R.attr.search_field_color;
    public static final int search_text_color = R.attr.search_text_color;
    public static final int search_text_icon = R.attr.search_text_icon;
    public static final int text_primary = R.attr.text_primary;
    public static final int text_secondary = R.attr.text_secondary;
    public static final int imagePlaceholder = R.attr.imagePlaceholder;
}
