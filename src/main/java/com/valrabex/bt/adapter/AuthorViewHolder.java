/*
 * Binds one author row: initView looks up the avatar, nickname and follow views once and attaches
 * click listeners, and invalidateConvertView fills them for the adapter item at the holder's
 * position. The avatar URL is the adapter's avatarHost prefix plus the item's avatar value when
 * that prefix is non-empty, otherwise the avatar value alone. A null item clears the nickname and
 * loads no URL, so the default avatar drawable shows.
 */
package com.valrabex.bt.adapter;

import android.view.View;
import android.widget.TextView;

import com.androidex.adapter.ViewHolderBase;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.TextUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.Author;

/**
 * VH
 */
final class AuthorViewHolder extends ViewHolderBase {
    /**
     * Owning adapter, which supplies items by position and the avatarHost prefix; its
     * callItemViewClick receives this row's clicks.
     */
    final AuthorAdapter adapter;

    private AsyncImageView avatarView;
    private TextView nicknameView;
    private TextView followView;

    AuthorViewHolder(AuthorAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_author;
    }

    @Override
    public void initView(View convertView) {
        convertView.setOnClickListener(new AuthorRootClickListener(this));
        avatarView = (AsyncImageView)convertView.findViewById(ViewIds.aiv_avatar);
        avatarView.setCircleEnabled(true);

        nicknameView = (TextView) convertView.findViewById(ViewIds.tv_nickname);

        followView = (TextView)convertView.findViewById(ViewIds.tv_follow);
        followView.setOnClickListener(new AuthorFollowClickListener(this));

        convertView.setOnClickListener(new AuthorItemClickListener(this));
    }

    @Override
    public void invalidateConvertView() {
        Author item = adapter.getItem(position);
        // A reused row must still be reset when there is no item, or it would keep the previous
        // author's avatar and name.
        if(item == null){
            avatarView.loadImageWithDefault(null, DrawableIds.ic_avatar_default);
            nicknameView.setText("");
        }else{
            if (TextUtil.isEmpty(adapter.avatarHost)) {
                avatarView.loadImageWithDefault(item.getAvatar(), DrawableIds.ic_avatar_default);
            } else {
                avatarView.loadImageWithDefault(adapter.avatarHost + item.getAvatar(), DrawableIds.ic_avatar_default);
            }
            nicknameView.setText(item.getNickname());
        }
    }
}
