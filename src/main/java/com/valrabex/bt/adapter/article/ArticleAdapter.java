/*
 * Backs an article editor list whose items are content blocks, each drawn by a holder chosen from
 * the item's content type. The adapter owns a focused position and a saved cursor offset. Holders
 * and focus listeners write both, and each bind reads them to pick the focused row and place its
 * cursor. Insert methods put new blocks after the focused block, move the focus onto them, rebuild
 * the list and then report the new focus to the ArticleListener.
 */
package com.valrabex.bt.adapter.article;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.ViewHolder;
import com.androidex.util.CollectionUtil;
import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.publish.article.ArticleContentLink;
import com.valrabex.bt.bean.publish.article.ArticleContentSplit;
import com.valrabex.bt.bean.publish.article.ArticleContentText;
import com.valrabex.bt.bean.publish.article.ArticleContentType;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends AdapterBase<ArticleContentType> {

	/**
	 * -1 means no focus; addLink, addSplit and insertItems then append at the end, and addText
	 * inserts at 0.
	 */
	private int focusedPosition = -1;

	private int selectionLimit;

	private ArticleListener listener;

	@Override
	protected ViewHolder createViewHolder(int position) {
		ViewHolder holder = null;
		switch (getItemViewType(position)) {
		case 1:
			holder = new ArticlePictureHolder(this);
			break;
		case 2:
			holder = new ArticleTextHolder(this);
			break;
		case 3:
			holder = new ArticleLinkHolder(this);
			break;
		case 4:
			holder = new ArticleSplitHolder(this);
			break;
		}
		return holder;
	}

	public void setListener(ArticleListener listener) {
		this.listener = listener;
	}

	public void addLink(ArticleContentLink contentLink) {
		if (contentLink == null) {
			return;
		}
		// A link always goes in with a new empty text block behind it. The +2 step below skips
		// that block, and removeItem drops it together with the link while it is still empty.
		List<ArticleContentType> postLinks = new ArrayList<ArticleContentType>(2);
		postLinks.add(contentLink);
		postLinks.add(new ArticleContentText());
		int position = -1;
		int currentFocusedPosition = getFocusedPosition();
		// Insert after the focused item; a focused non-text item is followed by its text block, which is skipped too
		if (currentFocusedPosition == -1) {
			position = getCount();
		} else {
            final ArticleContentType currentFocusedItem = getItem(currentFocusedPosition);
            if (!(currentFocusedItem instanceof ArticleContentText)) {
                position = currentFocusedPosition + 2;
            } else {
                position = currentFocusedPosition + 1;
            }
        }
		hackInsertItems(position, postLinks);
		// Focus lands on the link, not on its text block. Example: a picture focused at 3 with its
		// text at 4 puts the link at 5, the text at 6 and the focus at 5.
		setFocusedPosition(position);
		notifyDataSetChanged();
		notifyItemFocused(focusedPosition);
	}

	public void addSplit(ArticleContentSplit articleContentSplit) {
		if (articleContentSplit == null) {
			return;
		}
		List<ArticleContentType> postSplits = new ArrayList<ArticleContentType>(2);
        postSplits.add(articleContentSplit);
        postSplits.add(new ArticleContentText());
		int position = -1;
		int currentFocusedPosition = getFocusedPosition();
		if (currentFocusedPosition == -1) {
			position = getCount();
		} else {
            final ArticleContentType currentFocusedItem = getItem(currentFocusedPosition);
            if (!(currentFocusedItem instanceof ArticleContentText)) {
                position = currentFocusedPosition + 2;
            } else {
                position = currentFocusedPosition + 1;
            }
		}
		hackInsertItems(position, postSplits);
		// Focus moves past the split onto its text block. Example: no focus and 4 items put the
		// split at 4, the text at 5 and the focus at 5.
		setFocusedPosition(++position);
		notifyDataSetChanged();
		notifyItemFocused(focusedPosition);
	}

	public void addText(ArticleContentText content) {
		if (content == null) {
			return;
		}
		int position = getFocusedPosition() + 1;
		hackInsertItem(position, content);
		setFocusedPosition(position);
		notifyDataSetChanged();
		notifyItemFocused(position);
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getArticleContentType();
	}

	@Override
	public int getViewTypeCount() {
		// Types run from 1 to 4, so the count must be 5 to keep every type below it.
		return 5;
	}

	public int getFocusedPosition() {
		return focusedPosition;
	}

	public void insertItems(List<ArticleContentType> items) {
		if(CollectionUtil.isEmpty(items)) {
			return;
		}
		int position = -1;
		int currentFocusedPosition = getFocusedPosition();
		if (currentFocusedPosition == -1) {
			position = getCount();
		} else {
            final ArticleContentType currentFocusedItem = getItem(currentFocusedPosition);
            if (!(currentFocusedItem instanceof ArticleContentText)) {
                position = currentFocusedPosition + 2;
            } else {
                position = currentFocusedPosition + 1;
            }
		}
		hackInsertItems(position, items);
		// Items go in as given, with no text block added, and the first of them takes the focus.
		setFocusedPosition(position);
		notifyDataSetChanged();
		notifyItemFocused(focusedPosition);
	}

	public int getSelectionLimit() {
		return selectionLimit;
	}

	/**
	 * Out-of-range positions are ignored. An empty text block right after the target goes too. It
	 * is removed first, so the target index stays valid. The focus follows its block; a removed
	 * focused block hands it to the block before.
	 */
	public void removeItem(int position) {
		if (CollectionUtil.isValidIndex(getData(), position)) {
			int count = getCount();
			ArticleContentType contentType = getItem(position + 1);
			if (contentType != null && contentType instanceof ArticleContentText) {
				ArticleContentText prevText = (ArticleContentText) contentType;
				if (TextUtil.isEmpty(prevText.getText_content())) {
					hackRemoveItem(position + 1);
				}
			}
			hackRemoveItem(position);
			if (focusedPosition >= position) {
				// count - getCount() is the number of rows removed, 1 or 2. Example: removing 3
				// with an empty text at 4 while 5 is focused gives max(2, 3) = 3, which is the
				// same block; a focus on that text at 4 gives max(2, 2) = 2.
				focusedPosition = Math.max(position - 1, focusedPosition - (count - getCount()));
			}
			notifyDataSetChanged();
		}
	}

	public void setFocusedPosition(int position) {
		this.focusedPosition = position;
	}

	public void setSelectionLimit(int selectionLimit) {
		this.selectionLimit = selectionLimit;
	}

	public void notifyItemFocused(int position) {
		if (listener != null) {
			listener.onItemFocused(position);
		}
	}
}
