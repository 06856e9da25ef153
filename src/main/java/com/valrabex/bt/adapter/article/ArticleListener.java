/*
 * Callback for the position the adapter reports as newly focused.
 */
package com.valrabex.bt.adapter.article;

public interface ArticleListener {

	public abstract void onItemFocused(int position);
}
