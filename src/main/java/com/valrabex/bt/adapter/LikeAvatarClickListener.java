/*
 * Opens another user's personal page when a liker's avatar is tapped. It passes the liker's u
 * value and builds the avatar URL from the topic's user avatar host plus the liker's a value.
 */
package com.valrabex.bt.adapter;

import android.app.Activity;
import android.view.View;

import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.bean.topic.TopicInfoUserLike;

/** 头像
 */
class LikeAvatarClickListener implements View.OnClickListener {

    final TopicProductViewHolder holder;
    final TopicInfoUserLike like;

    LikeAvatarClickListener(TopicProductViewHolder _holder, TopicInfoUserLike _like) {
        holder = _holder;
        like = _like;
    }

    @Override
    public void onClick(View v) {
        // The holder's context is cast to Activity, so this holder must be inflated from an
        // Activity context.
        OtherPersonalAct.launch((Activity) holder.context, like.getU(), "", holder.adapter.topicInfo.getUser_avatr_host() + like.getA());
    }
}
