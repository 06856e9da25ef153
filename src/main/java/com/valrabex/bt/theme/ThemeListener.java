/*
 * Receives the new style id each time ThemeManager toggles the theme.
 */
package com.valrabex.bt.theme;

/**
 * 主题变化监听
 */
public interface ThemeListener {
    void onThemeChanged(int type);
}
