/*
 * Binds one topic row of a TimestampedTopicAdapter, made up of a cover, title, optional like
 * count, author block and one status badge. invalidateConvertView runs bindAuthor, bindContent and
 * bindLikeIcon for the current position. Every branch either sets or clears its views, because
 * holders are reused across rows. The adapter's enabled flag decides whether the author block is
 * shown, and its timestamp decides the new badge.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidex.adapter.ExViewHolderBase;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.BackgroundUtil;
import com.androidex.util.TextUtil;
import com.androidex.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.constant.AppConstants;

final class TopicViewHolder extends ExViewHolderBase implements View.OnClickListener {

    final TimestampedTopicAdapter adapter;
    /**
     * The drawable last set on likeCountView. It is 0 until the first like count is shown.
     */
    private int likeDrawable;
    private AsyncImageView coverView;
    private ImageView likeIcon;
    private TextView titleView;
    private TextView likeCountView;
    private View avatarContainer;
    private AsyncImageView avatarView;
    private TextView nicknameView;

    TopicViewHolder(TimestampedTopicAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic;
    }

    @Override
    public void initView(View view) {
        view.setOnClickListener(this);
        this.coverView = (AsyncImageView) view.findViewById(ViewIds.cover_image_view);
        coverView.getLayoutParams().width = AppConstants.SCREEN_WIDTH;
        // The cover is screen-wide and 0.55 of that in height, so 1080px wide gives 594px tall.
        coverView.getLayoutParams().height = (int) (AppConstants.SCREEN_WIDTH * 0.55f);
        this.likeIcon = (ImageView) view.findViewById(ViewIds.like_icon_view);
        this.titleView = (TextView) view.findViewById(ViewIds.title_text_view);
        this.likeCountView = (TextView) view.findViewById(ViewIds.like_count_text_view);
        avatarContainer = view.findViewById(ViewIds.avatar_container);
        avatarView = (AsyncImageView) view.findViewById(ViewIds.avatar_image_view);
        // Circle cropping is set once here and then holds for every row this holder binds.
        avatarView.setCircleEnabled(true);
        nicknameView = (TextView) view.findViewById(ViewIds.nickname_text_view);
    }

    @Override
    public void invalidateConvertView() {
        Topic topic = (Topic) adapter.getItem(position);
        bindAuthor(topic);
        bindContent(topic);
        bindLikeIcon(topic);
    }

    private void bindAuthor(Topic topic) {
        Author author = topic.getUser();
        // The author block shows only when the adapter is enabled and the author has a non-empty
        // user id.
        if (adapter.enabled && author != null && !TextUtil.isEmpty(author.getUser_id())) {
            avatarView.loadImage(author.getAvatar());
            nicknameView.setText(author.getNickname());
            avatarContainer.setBackgroundResource(DrawableIds.bg_avatar_container);
            ViewUtil.showView(avatarContainer);
        } else {
            ViewUtil.goneView(avatarContainer);
            // Clearing the image and background keeps a reused row from showing the previous
            // author's avatar.
            avatarView.clearImage(true);
            BackgroundUtil.setBackground(avatarContainer, null);
        }
    }

    private void bindContent(Topic topic) {
        coverView.loadImage(topic.getPic());
        titleView.setText(topic.getTitle());
        if(topic.is_show_like()){
            int likeCountDrawable;
            if(topic.isWebViewType()){
                likeCountDrawable = DrawableIds.ic_like_count_web;
            }else {
                likeCountDrawable = DrawableIds.ic_like_count;
            }
            // only reset the drawable when it actually changes
            if(likeDrawable != likeCountDrawable){
                ViewUtil.setTextDrawable(likeCountView, likeCountDrawable);
                likeDrawable = likeCountDrawable;
            }
            likeCountView.setText(topic.getLikes());
            ViewUtil.showView(likeCountView);
        }else {
            ViewUtil.hideView(likeCountView);
        }
    }

    private void bindLikeIcon(Topic topic) {
        // The checks run in order of precedence. A liked topic shows the liked badge, and a read
        // one shows no badge even if it is recommended or new. Otherwise, recommended beats new.
        // New applies when update_time is at or after the adapter timestamp, so with a timestamp
        // of 1000, an update_time of 1000 counts as new.
        if (topic.islike()) {
            ViewUtil.showImageResource(likeIcon, DrawableIds.ic_liked);
        } else if (topic.isLocalRead()) {
            ViewUtil.goneView(likeIcon);
        } else if (topic.isLocalIsRec()) {
            ViewUtil.showImageResource(likeIcon, DrawableIds.ic_recommend);
        } else if (topic.getUpdate_time() >= adapter.timestamp) {
            ViewUtil.showImageResource(likeIcon, DrawableIds.ic_new);
        } else {
            ViewUtil.goneView(likeIcon);
        }
    }

    @Override
    public void onClick(View v) {
        // Forwards the holder's current position with the tapped view.
        adapter.callItemViewClick(position, v);
    }
}
