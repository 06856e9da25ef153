/*
 * Binds one user row of a PersonalAdapter: initView looks up the avatar, nickname and follow views
 * once, invalidateConvertView fills them from adapter.getItem(position), and onClick sends both
 * row and button taps back through adapter.callItemViewClick, so the listener tells them apart by
 * the view it gets.
 */
package com.valrabex.bt.adapter.interest;

import android.view.View;
import android.widget.TextView;

import com.androidex.adapter.AdapterViewHolder;
import com.androidex.asyncimage.AsyncImageView;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.bean.pesonal.UserInfo;

/**
 * A user row: avatar, nickname and the follow button (not on one's own row). Clicks on the row
 * and on the button go to the adapter's item-view listener.
 */
class PersonalUserHolder extends AdapterViewHolder implements View.OnClickListener {

    final PersonalAdapter adapter;

    private AsyncImageView avatarView;
    private TextView nicknameView;
    private TextView followView;

    PersonalUserHolder(PersonalAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_author;
    }

    @Override
    public void initView(View convertView) {
        // The same holder listens to the whole row and to the follow button, so onClick receives
        // either of the two views.
        convertView.setOnClickListener(this);
        avatarView = (AsyncImageView) convertView.findViewById(ViewIds.aiv_avatar);
        avatarView.setCircleEnabled(true);
        nicknameView = (TextView) convertView.findViewById(ViewIds.tv_nickname);
        followView = (TextView) convertView.findViewById(ViewIds.tv_follow);
        followView.setOnClickListener(this);
    }

    @Override
    public void invalidateConvertView() {
        UserInfo user = adapter.getItem(position);
        avatarView.loadImageWithDefault(user.getAvatar(), DrawableIds.ic_avatar_default);
        nicknameView.setText(user.getNickname());
        followView.setText(OtherPersonalAct.followText(user));
        // Compares the row's user id with the logged-in user's id; on one's own row the follow
        // button is GONE, so it takes no space at all.
        boolean self = user.getUser_id().equals(BtApp.getUserManager().getUser().getUser_id());
        followView.setVisibility(self ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        adapter.callItemViewClick(position, view);
    }
}
