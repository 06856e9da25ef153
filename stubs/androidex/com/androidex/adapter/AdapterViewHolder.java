// Stand-in for the androidex AdapterViewHolder: a row holder with the hooks of ViewHolder.
package com.androidex.adapter;

public abstract class AdapterViewHolder extends ViewHolder {
}
