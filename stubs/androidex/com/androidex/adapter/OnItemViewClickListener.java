// Stand-in for the androidex list click listener: a click on a row or on a view inside it.
package com.androidex.adapter;

import android.view.View;

public interface OnItemViewClickListener {

    void onItemViewClick(int position, View view);
}
