package com.valrabex.bt.theme.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import com.valrabex.bt.theme.ThemeApplier;

/**
 * Recolours the rows a list shows: dividers take a colour attribute, selectors a drawable
 * attribute, each found in the rows by view id.
 */
public class ListViewThemeBinding implements ThemeBinding {

    private final ListView listView;
    private final SparseIntArray dividers = new SparseIntArray();
    private final SparseIntArray selectors = new SparseIntArray();

    public ListViewThemeBinding(ListView listView) {
        this.listView = listView;
    }

    public void addDividerBinding(int viewId, int attrId) {
        dividers.put(viewId, attrId);
    }

    public void addSelectorBinding(int viewId, int attrId) {
        selectors.put(viewId, attrId);
    }

    @Override
    public void apply(Resources.Theme theme, int themeId) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View row = listView.getChildAt(i);
            for (int j = 0; j < dividers.size(); j++) {
                View view = row.findViewById(dividers.keyAt(j));
                if (view != null) {
                    view.setBackgroundColor(ThemeApplier.resolveThemeData(theme, dividers.valueAt(j)));
                }
            }
            for (int j = 0; j < selectors.size(); j++) {
                View view = row.findViewById(selectors.keyAt(j));
                if (view != null) {
                    view.setBackgroundResource(ThemeApplier.resolveThemeResourceId(theme, selectors.valueAt(j)));
                }
            }
        }
    }
}
