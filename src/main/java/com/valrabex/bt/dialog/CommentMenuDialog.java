/*
 * Builds one TextView row per label, from an item layout, inside the menu list. The dialog is
 * pinned to the bottom at full width.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * A list of labels at the bottom of the screen. A click tells the listener the item's index,
 * label and view; the listener dismisses the dialog.
 */
public class CommentMenuDialog extends BtDialog implements View.OnClickListener {

    private final String[] items;
    private OnMenuItemClickListener listener;

    public CommentMenuDialog(Activity activity, String[] items) {
        super(activity);
        // The caller's array is kept as given, not copied, and onClick reads labels from it by
        // index.
        this.items = items;
        setContentView(LayoutIds.dialogCommentMenu);
        LinearLayout list = (LinearLayout) findViewById(ViewIds.menuList);
        for (int i = 0; i < items.length; i++) {
            TextView item = (TextView) getLayoutInflater().inflate(LayoutIds.itemCommentMenu, list, false);
            item.setText(items[i]);
            // The tag keeps the row's index as an Integer; onClick casts it back to find the
            // label. An empty array gives an empty menu.
            item.setTag(i);
            item.setOnClickListener(this);
            list.addView(item);
        }
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Every row has its index as a tag, so this cast holds for any row clicked.
        int index = (Integer) view.getTag();
        if (listener != null) {
            // With a listener set, the dialog stays open until the listener dismisses it. Without
            // one, a click only closes the menu.
            listener.onMenuItemClick(index, items[index], view);
        } else {
            dismiss();
        }
    }
}
