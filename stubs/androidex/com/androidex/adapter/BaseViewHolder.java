// Stand-in for the androidex BaseViewHolder: a row holder with the hooks of ViewHolder.
package com.androidex.adapter;

public abstract class BaseViewHolder extends ViewHolder {
}
