/*
 * Lays out three category cells in one row. initView pads the row top and bottom by the adapter's
 * itemPadding and wraps each cell view in an InterestCategoryHolder. invalidateConvertView then
 * hands the three cells consecutive indices.
 */
package com.valrabex.bt.adapter.interest;

import android.view.View;

import com.androidex.adapter.AdapterViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * 三个单元显示holder
 */
final class ThreeCellHolder extends AdapterViewHolderBase
{
	final InterestCategoryAdapter adapter;

	private InterestCategoryHolder first;
	private InterestCategoryHolder second;
	private InterestCategoryHolder third;

	ThreeCellHolder(InterestCategoryAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public int getLayoutId()
	{
		return LayoutIds.item_interest_category_row;
	}

	@Override
	public void initView(View contentView)
	{
		contentView.setPadding(0, adapter.itemPadding, 0, adapter.itemPadding);
		first = new InterestCategoryHolder(adapter, contentView.findViewById(ViewIds.category_cell_first));
		second = new InterestCategoryHolder(adapter, contentView.findViewById(ViewIds.category_cell_second));
		third = new InterestCategoryHolder(adapter, contentView.findViewById(ViewIds.category_cell_third));
	}

	@Override
	public void invalidateConvertView()
	{
		// Row r covers items 3r to 3r+2, so row 2 binds items 6, 7 and 8.
		first.bindData(position * 3);
		second.bindData(position * 3 + 1);
		third.bindData(position * 3 + 2);
	}
}
