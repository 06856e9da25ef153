// Stand-in for the androidex ExViewHolder: a row holder with the hooks of ViewHolder.
package com.androidex.adapter;

public abstract class ExViewHolder extends ViewHolder {
}
