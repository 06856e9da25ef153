/*
 * Sizes a post cell and its cover from the parent adapter's shared item width. It then fills the
 * cell from a PostInfo: cover, author avatar and nickname, text, like count and a like icon
 * matching the liked state. Any other item hides the cell and clears its cover. The last bound
 * post is kept for the click callback.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.ViewUtil;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;

/**
 * Holds the views of one post cell in a TwoColRowHolder row. Clicks go to the parent adapter's
 * listener.
 */
class PostItemHolder implements View.OnClickListener {

	final TwoColRowHolder parent;

	private View itemView;

	private AsyncImageView cover;

	private AsyncImageView avatar;

	private TextView content;

	private TextView likes;

	private TextView nickname;

	private PostInfo post;

	protected PostItemHolder(TwoColRowHolder parent, View rootView) {
		this.parent = parent;
		itemView = rootView;
		itemView.setOnClickListener(this);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
		params.width = parent.adapter.itemWidth;
		cover = (AsyncImageView) rootView.findViewById(ViewIds.postCover);
		avatar = (AsyncImageView) rootView.findViewById(ViewIds.avatar);
		// The cover gets the item width for both sides, so it is square and as wide as the cell.
		params = (LinearLayout.LayoutParams) cover.getLayoutParams();
		params.width = parent.adapter.itemWidth;
		params.height = parent.adapter.itemWidth;
		content = (TextView) rootView.findViewById(ViewIds.content);
		likes = (TextView) rootView.findViewById(ViewIds.likes);
		nickname = (TextView) rootView.findViewById(ViewIds.nickname);
		avatar.setCircleEnabled(true);
		itemView.setOnClickListener(this);
	}

	protected void bind(PostBaseType item) {
		if (item instanceof PostInfo) {
			post = (PostInfo) item;
			if (post == null) {
				ViewUtil.goneView(itemView);
				cover.clearImage(true);
			} else {
				cover.loadImage(post.getMiddle_pic_url());
				Author author = post.getAuthor();
				if (author != null) {
					avatar.loadImageWithDefault(author.getAvatar(), DrawableIds.defaultAvatar);
					nickname.setText(author.getNickname());
				} else {
					// Without an author, the default avatar and an empty nickname replace whatever
					// a previous bind showed.
					avatar.loadImageWithDefault("", DrawableIds.defaultAvatar);
					nickname.setText("");
				}
				content.setText(post.getContent());
				likes.setText(post.getLikes());
				if (post.isLike()) {
					ViewUtil.setTextDrawable(likes, DrawableIds.likeOn);
				} else {
					ViewUtil.setTextDrawable(likes, DrawableIds.likeOff);
				}
				ViewUtil.showView(itemView);
			}
		} else {
			ViewUtil.goneView(itemView);
			cover.clearImage(true);
		}
	}

	@Override
	public void onClick(View v) {
		if (parent.adapter.listener == null) {
			return;
		}
		parent.adapter.listener.onPostClick(v, post);
	}
}
