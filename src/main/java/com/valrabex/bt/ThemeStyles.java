/*
 * Lists style resource ids as Day/Night pairs for four kinds of screen. A screen has to take its
 * style before its views are inflated, because views read theme attributes when they are created.
 * That is why the base activities call applyTheme before super.onCreate.
 */
package com.valrabex.bt;

/**
 * The day and night styles the screens take.
 */
public final class ThemeStyles {

    private ThemeStyles() {
    }

    public static final int AppThemeDay = R.style.AppThemeDay;
    public static final int AppThemeNight = R.style.AppThemeNight;
    public static final int MainThemeDay = R.style.MainThemeDay;
    public static final int MainThemeNight = R.style.MainThemeNight;
    public static final int DetailThemeDay = R.style.DetailThemeDay;
    public static final int DetailThemeNight = R.style.DetailThemeNight;
    public static final int TranslucentThemeDay = R.style.TranslucentThemeDay;
    public static final int TranslucentThemeNight = R.style.TranslucentThemeNight;
    public static final int FullScreenThemeDay = R.style.FullScreenThemeDay;
    public static final int FullScreenThemeNight = R.style.FullScreenThemeNight;
}
