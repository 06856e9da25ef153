package com.valrabex.bt.theme.binding;

import android.content.res.Resources;

/**
 * A view property that follows the theme: applied again after each theme change.
 */
public interface ThemeBinding {

    void apply(Resources.Theme theme, int themeId);
}
