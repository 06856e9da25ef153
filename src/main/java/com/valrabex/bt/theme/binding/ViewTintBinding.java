package com.valrabex.bt.theme.binding;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.valrabex.bt.theme.ThemeApplier;

/**
 * A tint taken from a theme attribute: over an image's picture, or over any other view.
 */
public class ViewTintBinding implements ThemeBinding {

    private final View view;
    private final int attrId;

    public ViewTintBinding(View view, int attrId) {
        this.view = view;
        this.attrId = attrId;
    }

    @Override
    public void apply(Resources.Theme theme, int themeId) {
        int color = ThemeApplier.resolveThemeData(theme, attrId);
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        } else if (view.getBackground() != null) {
            view.getBackground().mutate().setTint(color);
        }
    }
}
