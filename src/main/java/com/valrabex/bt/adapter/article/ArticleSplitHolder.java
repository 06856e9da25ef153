/*
 * Shows a divider block that is highlighted while it holds the adapter's focus. Tapping the row
 * focuses it and records its position; the delete button goes to the adapter's item click
 * callback.
 */
package com.valrabex.bt.adapter.article;

import android.view.View;

import com.androidex.adapter.BaseViewHolder;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;

public final class ArticleSplitHolder extends BaseViewHolder implements View.OnClickListener {

	private View row;

	private View deleteButton;

	ArticleAdapter adapter;

	public ArticleSplitHolder(ArticleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.articleSplitItem;
	}

	@Override
	public void initView(View rootView) {
		row = rootView.findViewById(ViewIds.itemRow);
		row.setOnClickListener(this);
		row.setOnFocusChangeListener(new SplitFocusListener(this));
		deleteButton = rootView.findViewById(ViewIds.deleteButton);
		deleteButton.setOnClickListener(this);
	}

	@Override
	public void invalidateConvertView() {
		if (adapter.getFocusedPosition() == position) {
			row.setBackgroundResource(DrawableIds.itemFocused);
		} else {
			row.setBackgroundResource(0);
		}
	}

	@Override
	public void onClick(View v) {
		if (row == v) {
			// If the row takes focus, SplitFocusListener records this position before the explicit
			// call below does.
			row.requestFocus();
			adapter.notifyDataSetChanged();
			adapter.setFocusedPosition(position);
		} else {
			adapter.callItemViewClick(position, v);
		}
	}
}
