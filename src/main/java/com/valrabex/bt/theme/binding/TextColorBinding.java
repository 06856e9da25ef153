package com.valrabex.bt.theme.binding;

import android.content.res.Resources;
import android.widget.TextView;

import com.valrabex.bt.theme.ThemeApplier;

/**
 * A text colour taken from a theme attribute.
 */
public class TextColorBinding implements ThemeBinding {

    private final TextView view;
    private final int attrId;

    public TextColorBinding(TextView view, int attrId) {
        this.view = view;
        this.attrId = attrId;
    }

    @Override
    public void apply(Resources.Theme theme, int themeId) {
        view.setTextColor(ThemeApplier.resolveThemeData(theme, attrId));
    }
}
