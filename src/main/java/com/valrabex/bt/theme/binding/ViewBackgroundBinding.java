package com.valrabex.bt.theme.binding;

import android.content.res.Resources;
import android.view.View;

import com.valrabex.bt.theme.ThemeApplier;

/**
 * A background taken from a theme attribute: a drawable, or a plain colour.
 */
public class ViewBackgroundBinding implements ThemeBinding {

    private final View view;
    private final int attrId;

    public ViewBackgroundBinding(View view, int attrId) {
        this.view = view;
        this.attrId = attrId;
    }

    @Override
    public void apply(Resources.Theme theme, int themeId) {
        int resId = ThemeApplier.resolveThemeResourceId(theme, attrId);
        if (resId != 0) {
            view.setBackgroundResource(resId);
        } else {
            view.setBackgroundColor(ThemeApplier.resolveThemeData(theme, attrId));
        }
    }
}
