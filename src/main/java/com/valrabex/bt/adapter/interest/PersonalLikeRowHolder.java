/*
 * Shows two liked products per row: row r displays items 2r and 2r+1 of the adapter's data, each
 * in a cell with a square image, price, title, date and a toggle. initView sizes the cells and
 * attaches the cell and toggle listeners, which read this holder's position at click time.
 * invalidateConvertView then fills both cells. The toggles appear only while the adapter's
 * editMode is on. Their checked state mirrors each product's isChecked flag, which the toggle
 * listeners write back.
 */
package com.valrabex.bt.adapter.interest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.androidex.adapter.AdapterViewHolderBase;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.DensityUtil;
import com.valrabex.bt.CommonIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;

final class PersonalLikeRowHolder extends AdapterViewHolderBase
{
	final PersonalLikeAdapter adapter;

	private Context context;
	
	/**
	 * Side length in pixels for both product images and their toggles. It is computed in initView
	 * before either cell is set up.
	 */
	private int cellSize; 
	
	RelativeLayout leftCell;
	private AsyncImageView leftImage;
	private TextView leftPrice;
	private TextView leftTitle;
	private TextView leftDate;
	private ToggleButton leftToggle;

	RelativeLayout rightCell;
	private AsyncImageView rightImage;
	private TextView rightPrice;
	private TextView rightTitle;
	private TextView rightDate;
	private ToggleButton rightToggle;
	
	PersonalLikeRowHolder(PersonalLikeAdapter adapter)
	{
		this.adapter = adapter;
	}

	/**
	 * 绑定商品数据
	 */
	private void bindProduct(PersonalLikeProduct data, AsyncImageView image, TextView priceView, TextView titleView, TextView dateView)
	{
		// A null product leaves the views untouched; invalidateConvertView makes the right cell
		// invisible in that case.
		if(data != null) {
			// The 元 character is removed before the price is formatted with fmt_price, so a price
			// of 12元 is passed in as 12.
			priceView.setText(context.getString(CommonIds.fmt_price, data.getPrice().replace("元", "")));
			//设置图片
			image.loadImage(data.getPic());
			titleView.setText(data.getTitle());
			dateView.setText(data.getDatestr() + " 喜欢");
		}
	}
	
	/**
	 * 初始化左边
	 */
	private void initLeftCell(View leftCell) {
		leftImage = (AsyncImageView)leftCell.findViewById(ViewIds.aiv_like_left);
		leftPrice = (TextView)leftCell.findViewById(ViewIds.tv_like_left_price);
		leftTitle = (TextView)leftCell.findViewById(ViewIds.tv_like_left_title);
		leftDate = (TextView)leftCell.findViewById(ViewIds.tv_like_left_date);
		leftToggle = (ToggleButton)leftCell.findViewById(ViewIds.tb_like_left);
		leftToggle.setOnClickListener(new LeftToggleListener(this));
		
		ViewGroup.LayoutParams params = leftImage.getLayoutParams();
		// Layout params are rewritten only when they differ from cellSize. The toggle gets the
		// same square size as the image.
		if(params.height != cellSize || params.width != cellSize) {
			params.width = cellSize;
			params.height = cellSize;
			//切换按钮也设置
			leftToggle.getLayoutParams().width = cellSize;
			leftToggle.getLayoutParams().height = cellSize;
		}
		//设置点击监听器
		leftCell.setOnClickListener(new LeftCellClickListener(this));
	}
	
	/**
	 * 初始化右边
	 */
	private void initRightCell(View rightCell) {
		rightImage = (AsyncImageView)rightCell.findViewById(ViewIds.aiv_like_right);
		rightPrice = (TextView)rightCell.findViewById(ViewIds.tv_like_right_price);
		rightTitle = (TextView)rightCell.findViewById(ViewIds.tv_like_right_title);
		rightDate = (TextView)rightCell.findViewById(ViewIds.tv_like_right_date);
		rightToggle = (ToggleButton)rightCell.findViewById(ViewIds.tb_like_right);
		rightToggle.setOnClickListener(new RightToggleListener(this));
		
		ViewGroup.LayoutParams params = rightImage.getLayoutParams();
		if(params.height != cellSize || params.width != cellSize) {
			params.width = cellSize;
			params.height = cellSize;
			//切换按钮也设置
			rightToggle.getLayoutParams().width = cellSize;
			rightToggle.getLayoutParams().height = cellSize;
		}
		//设置点击监听器
		rightCell.setOnClickListener(new RightCellClickListener(this));
	}
	
	@Override
	public int getLayoutId()
	{
		return LayoutIds.item_personal_like_row;
	}

	@Override
	public void initView(View contentView)
	{
		context = contentView.getContext();
		// cellSize has to be set before initLeftCell and initRightCell run, because both size
		// their views from it.
		if(cellSize == 0) {
			// Two columns share the screen width less 24dp. With SCREEN_WIDTH at 1080 and
			// dip2px(24) giving 72, each cell is (1080 - 72) / 2 = 504 pixels.
			cellSize = (int)((AppConstants.SCREEN_WIDTH - DensityUtil.dip2px(24)) / 2f);
		}
		leftCell = (RelativeLayout)contentView.findViewById(ViewIds.rl_like_left);
		rightCell = (RelativeLayout)contentView.findViewById(ViewIds.rl_like_right);
		initLeftCell(leftCell);
		initRightCell(rightCell);
	}

	@Override
	public void invalidateConvertView()
	{
		PersonalLikeProduct leftProduct = adapter.getItem(position * 2);
		PersonalLikeProduct rightProduct = adapter.getItem(position * 2 + 1);
		
		// With an odd product count the last row has no right item. INVISIBLE keeps that slot's
		// space in the layout.
		if(rightProduct == null) {
			rightCell.setVisibility(View.INVISIBLE);
		}
		else {
			rightCell.setVisibility(View.VISIBLE);
		}

		// Edit mode shows the toggles for selecting products. Otherwise they are removed from the
		// layout with GONE.
		if(adapter.editMode) {
			rightToggle.setVisibility(View.VISIBLE);
			leftToggle.setVisibility(View.VISIBLE);
			leftToggle.setClickable(true);
			rightToggle.setClickable(true);
		}
		else {
			rightToggle.setVisibility(View.GONE);
			leftToggle.setVisibility(View.GONE);
		}
		
		//商品可能为空
		try {
			// The left toggle is set first, so a null right product only skips the right toggle
			// before the exception is swallowed.
			leftToggle.setChecked(leftProduct.isChecked());
			rightToggle.setChecked(rightProduct.isChecked());
		} catch (Exception e) {
		}
		// Both cells are bound even when one product is null; bindProduct then does nothing for
		// that cell.
		bindProduct(leftProduct, leftImage, leftPrice, leftTitle, leftDate);
		bindProduct(rightProduct, rightImage, rightPrice, rightTitle, rightDate);
	}

}
