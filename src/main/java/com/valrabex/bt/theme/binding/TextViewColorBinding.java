package com.valrabex.bt.theme.binding;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.bt.theme.ThemeApplier;

/**
 * What a theme attribute gives a title view: a text colour for a text view, the picture for an
 * image view.
 */
public class TextViewColorBinding implements ThemeBinding {

    private final View view;
    private final int attrId;

    public TextViewColorBinding(View view, int attrId) {
        this.view = view;
        this.attrId = attrId;
    }

    @Override
    public void apply(Resources.Theme theme, int themeId) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ThemeApplier.resolveThemeData(theme, attrId));
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(ThemeApplier.resolveThemeResourceId(theme, attrId));
        }
    }
}
