// Stand-in for the androidex ExViewHolderBase: a row holder with the hooks of ExViewHolder.
package com.androidex.adapter;

public abstract class ExViewHolderBase extends ExViewHolder {
}
