// Stand-in for the androidex ViewHolderBase: a row holder with the hooks of ViewHolder.
package com.androidex.adapter;

public abstract class ViewHolderBase extends ViewHolder {
}
