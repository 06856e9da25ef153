// Stand-in for the androidex AdapterViewHolderBase: a row holder with the hooks of AdapterViewHolder.
package com.androidex.adapter;

public abstract class AdapterViewHolderBase extends AdapterViewHolder {
}
