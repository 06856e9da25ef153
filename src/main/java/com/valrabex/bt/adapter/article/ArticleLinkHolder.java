/*
 * Shows a link block as a product card with image, title, source and price. Tapping the card row
 * stores its position as the adapter's focus, gives the row focus and refreshes the list. Taps on
 * the delete button or the outer view go to the adapter's item click callback instead.
 */
package com.valrabex.bt.adapter.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidex.adapter.BaseViewHolder;
import com.androidex.asyncimage.AsyncImageView;
import com.valrabex.bt.bean.publish.article.ArticleContentLink;
import com.valrabex.bt.DefaultImageResourceIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;

public final class ArticleLinkHolder extends BaseViewHolder implements View.OnClickListener {

	/**
	 * Package-visible so that ArticleLinkFocusListener can reach the adapter.
	 */
	ArticleAdapter adapter;

	private View linkRow;

	private ImageView deleteButton;

	private TextView title;

	private TextView source;

	private TextView price;

	private AsyncImageView image;

	public ArticleLinkHolder(ArticleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.articleLinkItem;
	}

	@Override
	public void initView(View rootView) {
		rootView.setOnClickListener(this);
		linkRow = rootView.findViewById(ViewIds.itemRow);
		linkRow.setOnClickListener(this);
		linkRow.setOnFocusChangeListener(new ArticleLinkFocusListener(this));
		image = (AsyncImageView) rootView.findViewById(ViewIds.productImage);
		title = (TextView) rootView.findViewById(ViewIds.productTitle);
		source = (TextView) rootView.findViewById(ViewIds.productSource);
		price = (TextView) rootView.findViewById(ViewIds.productPrice);
		deleteButton = (ImageView) rootView.findViewById(ViewIds.deleteButton);
		deleteButton.setOnClickListener(this);
	}

	@Override
	public void invalidateConvertView() {
		ArticleContentLink articleContentLink = (ArticleContentLink) adapter.getItem(position);
		image.loadImageWithDefault(articleContentLink.getProduct_image_url(), DefaultImageResourceIds.productPlaceholder);
		title.setText(articleContentLink.getProduct_title());
		source.setText(articleContentLink.getProduct_platform());
		price.setText(articleContentLink.getProduct_price());
	}

	@Override
	public void onClick(View v) {
		if (v == linkRow) {
			// The focus is stored before the refresh, so the rebind already sees this row as
			// focused.
			adapter.setFocusedPosition(position);
			linkRow.requestFocus();
			adapter.notifyDataSetChanged();
		} else {
			// Covers the delete button and the outer root view, which both register this listener.
			adapter.callItemViewClick(position, v);
		}
	}
}
