/*
 * Shows a picture block: the image at a fixed width with a height taken from the item's scale,
 * plus a description editor. Edits are copied into the item's description as they happen. When the
 * adapter's focused position matches, the row is highlighted and its editor focused. Enter in the
 * editor moves the adapter's focus one row down. PictureFocusListener handles the editor's focus
 * changes and uses the package-visible adapter and editor fields.
 */
package com.valrabex.bt.adapter.article;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.androidex.adapter.BaseViewHolder;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.DensityUtil;
import com.androidex.util.TextUtil;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;

public final class ArticlePictureHolder extends BaseViewHolder implements TextWatcher,
		View.OnClickListener, View.OnKeyListener, AppConstants {

	/**
	 * Screen width minus 40dp; every picture row uses this width.
	 */
	private int imageWidth = SCREEN_WIDTH - DensityUtil.dip2px(40);

	ArticleAdapter adapter;

	private View rowBackground;

	private View deleteButton;
	
	EditText descriptionEditor;

	private AsyncImageView picture;

	private ImageView hintIcon;

	public ArticlePictureHolder(ArticleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.articlePictureItem;
	}

	@Override
	public void initView(View rootView) {
		rowBackground = rootView.findViewById(ViewIds.itemRow);
		picture = (AsyncImageView) rootView.findViewById(ViewIds.picture);
		ViewGroup.LayoutParams pictureParams = picture.getLayoutParams();
		pictureParams.width = imageWidth;
		deleteButton = rootView.findViewById(ViewIds.deleteButton);
		deleteButton.setOnClickListener(this);
		descriptionEditor = (EditText) rootView.findViewById(ViewIds.pictureDescription);
		descriptionEditor.addTextChangedListener(this);
		descriptionEditor.setOnKeyListener(this);
		descriptionEditor.setOnFocusChangeListener(new PictureFocusListener(this));
		hintIcon = (ImageView) rootView.findViewById(ViewIds.descriptionIcon);
	}

	@Override
	public void invalidateConvertView() {
		ArticleContentPicture articleContentPic = (ArticleContentPicture) adapter.getItem(position);
		float scale;
		if (articleContentPic.getImage_height() > 0
				&& articleContentPic.getImage_width() > 0) {
			scale = articleContentPic.getScale();
			picture.setScaleType(ImageView.ScaleType.FIT_XY);
		} else {
			scale = 1f;
			picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		int imageHeight = (int) (imageWidth * scale);
		// Layout is requested only when the height changes, so rebinding a row of the same size
		// does not relayout it.
		if (picture.getLayoutParams().height != imageHeight) {
			picture.getLayoutParams().height = imageHeight;
			picture.requestLayout();
		}
		picture.loadImage(articleContentPic.getLocalImagePath());
		// The text watcher is already attached, so this also runs afterTextChanged, which sets the
		// hint icon and writes the same text back to the item.
		descriptionEditor.setText(articleContentPic.getImage_desc());
		if (position == adapter.getFocusedPosition()) {
			descriptionEditor.requestFocus();
			rowBackground.setBackgroundResource(DrawableIds.itemFocused);
			if (!TextUtil.isEmpty(descriptionEditor.getText())) {
				// Clamps the saved offset to the text length: a limit of 12 on 5 characters puts
				// the cursor at 5.
				int selectionEnd = adapter.getSelectionLimit() > descriptionEditor.getText().length() ? descriptionEditor.getText().length() : adapter.getSelectionLimit();
				descriptionEditor.setSelection(selectionEnd);
			}
		} else {
			descriptionEditor.clearFocus();
			rowBackground.setBackgroundResource(0);
		}
	}

	@Override
	public void onClick(View v) {
		adapter.callItemViewClick(position, v);
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtil.isEmpty(s)) {
			hintIcon.setImageResource(DrawableIds.descriptionEmpty);
		} else {
			hintIcon.setImageResource(DrawableIds.descriptionFilled);
		}
		ArticleContentType item = adapter.getItem(position);
		// The type check covers the position now holding a different kind of block.
		if (item != null && item instanceof ArticleContentPicture) {
			ArticleContentPicture pictureContent = (ArticleContentPicture) item;
			pictureContent.setImage_desc(descriptionEditor.getText().toString());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result = false;
		// Only key-down is handled; returning true for Enter keeps the editor from receiving that
		// key.
		if (v == descriptionEditor && event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				// Enter moves the focus on to the next item
				adapter.setFocusedPosition(position + 1);
				adapter.notifyDataSetChanged();
				adapter.notifyItemFocused(position + 1);
				result = true;
				break;
			default:
				result = false;
				break;
			}
		}
		return result;
	}
}
