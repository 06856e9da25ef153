/*
 * Lists WebOrder items with one title per row; each row's holder is made in createViewHolder,
 * filled from getItem(position) and reports taps through callItemViewClick.
 */
package com.valrabex.bt.adapter.interest;

import android.view.View;
import android.widget.TextView;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.ViewHolder;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.launcher.WebOrder;

/**
 * The user's orders, one row each; a tap goes to the adapter's listener.
 */
public class UserOrderAdapter extends AdapterBase<WebOrder> {

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new ViewHolder() {
            private TextView title;

            @Override
            public int getLayoutId() {
                return LayoutIds.itemUserOrder;
            }

            @Override
            public void initView(View view) {
                title = (TextView) view.findViewById(ViewIds.orderTitle);
                // The whole row is the tap target; the title view has no listener of its own.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's position when the tap happens rather than capturing
                        // it in initView, where this listener is set only once.
                        callItemViewClick(position, v);
                    }
                });
            }

            @Override
            public void invalidateConvertView() {
                title.setText(getItem(position).getTitle());
            }
        };
    }
}
