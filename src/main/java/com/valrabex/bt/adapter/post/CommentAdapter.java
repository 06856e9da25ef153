/*
 * Shows Comments rows: each CommentHolder finds its four views in initView, fills them in
 * invalidateConvertView from getItem(position), and sends a tap on the row to callItemViewClick
 * together with the row view.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;
import android.widget.TextView;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.ViewHolder;
import com.androidex.adapter.ViewHolderBase;
import com.androidex.asyncimage.AsyncImageView;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.Comments;

/**
 * A post's comments: avatar, name, text and date; a tap on a row goes to the item listener.
 */
public class CommentAdapter extends AdapterBase<Comments> {

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new CommentHolder();
    }

    /**
     * An inner, non-static class, so it can call the adapter's getItem and callItemViewClick
     * directly without holding a reference of its own.
     */
    private final class CommentHolder extends ViewHolderBase implements View.OnClickListener {

        private AsyncImageView avatar;
        private TextView nickname;
        private TextView content;
        private TextView date;

        @Override
        public int getLayoutId() {
            return LayoutIds.itemPostComment;
        }

        @Override
        public void initView(View view) {
            // The holder is the row's own click listener, so onClick gets the row view and reads
            // the holder's position at tap time.
            view.setOnClickListener(this);
            avatar = (AsyncImageView) view.findViewById(ViewIds.aiv_avatar);
            avatar.setCircleEnabled(true);
            nickname = (TextView) view.findViewById(ViewIds.tv_nickname);
            content = (TextView) view.findViewById(ViewIds.tv_comment_content);
            date = (TextView) view.findViewById(ViewIds.tv_comment_date);
        }

        @Override
        public void invalidateConvertView() {
            Comments comment = getItem(position);
            avatar.loadImageWithDefault(comment.getAvatar(), DrawableIds.defaultAvatar);
            nickname.setText(comment.getNickname());
            // A reply, as isReplyComment decides, gets a prefix with the answered user's nickname:
            // content "ok" answering nickname "K" shows "回复 K: ok"; any other comment shows its
            // content alone.
            content.setText(comment.isReplyComment() ? "回复 " + comment.getAt_user().getNickname() + ": " + comment.getConent() : comment.getConent());
            date.setText(comment.getDatestr());
        }

        @Override
        public void onClick(View v) {
            callItemViewClick(position, v);
        }
    }
}
