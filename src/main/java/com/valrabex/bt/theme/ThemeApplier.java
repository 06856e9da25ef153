/*
 * Thin handle over one ThemeBinder, made by ThemeBinder.createApplier: setTheme switches the
 * activity theme and reapplies every binding, while applyTheme reapplies them under the theme
 * already set.
 */
package com.valrabex.bt.theme;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Description: 主题应用者
 */
public final class ThemeApplier {

    public ThemeBinder binder;

    ThemeApplier(ThemeBinder binder) {
        this.binder = binder;
    }

    public static int resolveThemeData(Resources.Theme theme, int attrId) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, an attribute that points at another resource is followed to its
        // final value.
        theme.resolveAttribute(attrId, typedValue, true);
        return typedValue.data;
    }

    public static int resolveThemeResourceId(Resources.Theme theme, int attrId) {
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(attrId, typedValue, true);
        return typedValue.resourceId;
    }

    public void setTheme(int id) {
        binder.setThemeAndApply(id);
    }

    public void applyTheme(int typeId) {
        binder.notifyThemeChanged(typeId);
    }
}
