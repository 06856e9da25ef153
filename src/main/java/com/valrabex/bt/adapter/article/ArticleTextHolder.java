/*
 * Edits one text block and copies its content into the item as the user types. Gaining focus
 * records the block as focused and puts the cursor back at the adapter's saved offset; losing
 * focus saves the cursor. On key release, Delete at the start merges the block into a previous
 * text block. Enter splits the block at the cursor into a new block, which addText inserts after
 * it and focuses. Binding styles type 1 differently from other types and refocuses the editor when
 * its position is the focused one.
 */
package com.valrabex.bt.adapter.article;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.androidex.adapter.BaseViewHolder;
import com.androidex.util.DebugUtil;
import com.androidex.util.DensityUtil;
import com.androidex.util.ViewUtil;
import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.publish.article.ArticleContentText;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;

public final class ArticleTextHolder extends BaseViewHolder implements TextWatcher,
		View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

	private View container;

	private EditText textEditor;

	private ArticleAdapter adapter;

	public ArticleTextHolder(ArticleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.articleTextItem;
	}

	@Override
	public void initView(View rootView) {
		container = rootView.findViewById(ViewIds.textContainer);
		textEditor = (EditText) rootView.findViewById(ViewIds.content);
		textEditor.setOnKeyListener(this);
		textEditor.addTextChangedListener(this);
		textEditor.setOnFocusChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		adapter.callItemViewClick(position, v);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (DebugUtil.isDebug()) {
			DebugUtil.log("edit text has focus : " + hasFocus + " mPosition : "
					+ position);
		}
		if (hasFocus) {
			adapter.callItemViewClick(position, v);
			adapter.setFocusedPosition(position);
			restoreSelection();
		} else {
			// A cursor at 0 is not saved, so the previous offset stays.
			if (textEditor.getSelectionStart() != 0) {
				adapter.setSelectionLimit(textEditor.getSelectionStart());
			}
		}
	}

	@Override
	public void invalidateConvertView() {
		ArticleContentText textContent = (ArticleContentText) adapter.getItem(position);
		// The hint appears only when this block is the sole one, is empty and sits at position 0.
		if (TextUtil.isEmpty(textContent.getText_content()) && position == 0
				&& adapter.getCount() == 1) {
			textEditor.setHint("正文");
		} else {
			textEditor.setHint("");
		}
		textEditor.setText(textContent.getText_content());
		textEditor.setTag(position);
		// Type 1 gets 14dp text, a 16dp left margin and a visible container. Any other type gets
		// 13dp, 6dp and a hidden container. Each has its own night-mode colour.
		if (textContent.getText_type() == 1) {
			if (ThemeManager.getInstance().isNightMode()) {
				textEditor.setTextColor(Color.parseColor("#afafaf"));
			} else {
				textEditor.setTextColor(Color.parseColor("#444444"));
			}
			textEditor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textEditor.getLayoutParams();
			layoutParams.leftMargin = DensityUtil.dip2px(16);
			ViewUtil.showView(container);
		} else {
			if (ThemeManager.getInstance().isNightMode()) {
				textEditor.setTextColor(Color.parseColor("#a9a9a9"));
			} else {
				textEditor.setTextColor(Color.parseColor("#666666"));
			}
			textEditor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textEditor.getLayoutParams();
			layoutParams.leftMargin = DensityUtil.dip2px(6);
			ViewUtil.hideView(container);
		}
		if (position == adapter.getFocusedPosition()) {
			textEditor.requestFocus();
			restoreSelection();
		} else {
			textEditor.clearFocus();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		ArticleContentType text = adapter.getItem(position);
		if (text instanceof ArticleContentText) {
			ArticleContentText textContent = (ArticleContentText) text;
			if (s != null) {
				textContent.setText_content(s.toString());
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		if (v == textEditor && event.getAction() == KeyEvent.ACTION_UP) {
			String textContent = textEditor.getText().toString();
			int selectionStart = textEditor.getSelectionStart();
			switch (keyCode) {
			case KeyEvent.KEYCODE_DEL:
				// Delete at the start merges this text into the previous text item
				if (selectionStart == 0) {
					// Example: a previous block "Hello" sets the offset to 5, so after the merge
					// into "Helloworld" the cursor lands at the join. removeItem also drops an
					// empty text block that follows this one; the focus at position - 1 sits
					// before both and does not move.
					ArticleContentType previous = adapter.getItem(position - 1);
					if (previous instanceof ArticleContentText) {
						ArticleContentText prevTextContent = (ArticleContentText) previous;
						adapter.setSelectionLimit(prevTextContent
								.getTextContentLength());
						adapter.setFocusedPosition(position - 1);
						prevTextContent.addTextContent(textContent);
						adapter.removeItem(position);
					}
				}
				handled = true;
				break;
			case KeyEvent.KEYCODE_ENTER:
				// Enter splits the text at the cursor into a new text item
				textEditor.clearFocus();
				ArticleContentText currentContent = (ArticleContentText) adapter
						.getItem(position);
				if (selectionStart == 0 || TextUtil.isEmpty(textContent)) {
					// A cursor at 0 empties this block and moves the whole text into the new one.
					if (selectionStart == 0) {
						currentContent.setText_content("");
					}
				} else {
					String head = textContent.substring(0, selectionStart);
					// A newline ending the head is dropped. Example: "abc\ndef" with the cursor at
					// 4 leaves "abc" here and puts "def" in the new block.
					if (head.endsWith("\n")) {
						currentContent.setText_content(head.substring(0,
								head.length() - 1));
					} else {
						currentContent.setText_content(head);
					}
				}
				ArticleContentText nextText = new ArticleContentText();
				// The new block is always type 2, whatever this block's type is.
				nextText.setText_type(2);
				nextText.setText_content(textContent.substring(
						selectionStart, textContent.length()));
				adapter.addText(nextText);
				adapter.setSelectionLimit(0);
				handled = true;
				break;
			default:
				handled = false;
				break;
			}
		}
		return handled;
	}

	private void restoreSelection() {
		// Clamps the saved offset to the text length; empty text puts the cursor at 0.
		if (!TextUtil.isEmpty(textEditor.getText())) {
			int selectionEnd = adapter.getSelectionLimit() > textEditor.getText()
					.length() ? textEditor.getText().length()
					: adapter.getSelectionLimit();
			textEditor.setSelection(selectionEnd);
		} else {
			textEditor.setSelection(0);
		}
	}
}
