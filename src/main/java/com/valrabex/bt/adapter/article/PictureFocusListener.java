/*
 * Handles focus changes of a picture block's description editor. On gaining focus it records the
 * block as focused, forwards the event as an item click and restores the saved cursor offset,
 * clamped to the text length. On losing focus it saves a non-zero cursor and copies the editor
 * text into the picture's description.
 */
package com.valrabex.bt.adapter.article;

import android.view.View;

import com.androidex.util.DebugUtil;
import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.bean.publish.article.ArticleContentType;

class PictureFocusListener implements View.OnFocusChangeListener {

	final ArticlePictureHolder holder;

	PictureFocusListener(ArticlePictureHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (DebugUtil.isDebug()) {
			DebugUtil.log("edit text has focus : "
					+ hasFocus + " start selection : "
					+ holder.descriptionEditor.getSelectionStart());
		}
		if (hasFocus) {
			// The focus is stored before the click is forwarded, so a click handler reading
			// getFocusedPosition already sees this block.
			holder.adapter.setFocusedPosition(holder.position);
			holder.adapter.callItemViewClick(holder.position, v);
			if (!TextUtil.isEmpty(holder.descriptionEditor.getText())) {
				int selectionEnd = holder.adapter.getSelectionLimit() > holder.descriptionEditor
						.getText().length() ? holder.descriptionEditor
						.getText().length() : holder.adapter.getSelectionLimit();
				holder.descriptionEditor.setSelection(selectionEnd);
			}
		} else {
			if (holder.descriptionEditor.getSelectionStart() != 0) {
				holder.adapter.setSelectionLimit(holder.descriptionEditor
						.getSelectionStart());
			}
			ArticleContentType item = holder.adapter.getItem(holder.position);
			if (item != null && item instanceof ArticleContentPicture) {
				ArticleContentPicture pictureContent = (ArticleContentPicture) item;
				pictureContent.setImage_desc(holder.descriptionEditor.getText()
						.toString());
			}
		}
	}
}
