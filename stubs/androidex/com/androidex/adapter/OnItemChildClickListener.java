// Stand-in for the androidex listener for clicks on a view inside a list row.
package com.androidex.adapter;

import android.view.View;

public interface OnItemChildClickListener {

    void onItemChildClick(int position, View childView);
}
