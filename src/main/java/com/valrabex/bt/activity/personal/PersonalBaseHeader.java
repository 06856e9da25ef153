/*
 * Widget that inflates the header layout and keeps references to its views; onCreateView reads
 * args[0] as the self flag. setUserInfo copies one UserInfo's fields into those views. Clicks on
 * the cover, follow and fans, and on one's own header also the avatar, nickname and sign, all go
 * to the widget's listener, which tells them apart by view id, as OtherPersonalAct does.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.widget.ExViewWidget;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.UserInfo;

/**
 * The personal centre's header: cover, avatar, nickname, sign and the follow, fans and publish
 * counts. Follow and fans open their lists; on one's own header the avatar, nickname and sign
 * open the edit menu. Every click goes to the widget's listener.
 */
public class PersonalBaseHeader extends ExViewWidget implements View.OnClickListener {

    private AsyncImageView headerCover;
    private AsyncImageView avatar;
    private TextView nickname;
    private TextView userSign;
    private TextView followCountText;
    private TextView fansCountText;
    private TextView publishCountText;

    public PersonalBaseHeader(Activity activity, boolean self) {
        super(activity, self);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // Inflated with no parent; the caller adds the returned view to its own container.
        View view = activity.getLayoutInflater().inflate(LayoutIds.personalHeader, null);
        headerCover = (AsyncImageView) view.findViewById(ViewIds.headerCover);
        avatar = (AsyncImageView) view.findViewById(ViewIds.avatar);
        nickname = (TextView) view.findViewById(ViewIds.nickname);
        userSign = (TextView) view.findViewById(ViewIds.userSign);
        followCountText = (TextView) view.findViewById(ViewIds.followCountText);
        fansCountText = (TextView) view.findViewById(ViewIds.fansCountText);
        publishCountText = (TextView) view.findViewById(ViewIds.publishCountText);
        view.findViewById(ViewIds.followButton).setOnClickListener(this);
        view.findViewById(ViewIds.fansButton).setOnClickListener(this);
        headerCover.setOnClickListener(this);
        // args[0] must be a Boolean; unboxing a null or another type fails here.
        if ((Boolean) args[0]) {
            avatar.setOnClickListener(this);
            nickname.setOnClickListener(this);
            userSign.setOnClickListener(this);
        }
        return view;
    }

    public void setUserInfo(UserInfo userInfo) {
        headerCover.loadImage(userInfo.getUser_cover());
        setAvatar(userInfo.getAvatar());
        nickname.setText(userInfo.getNickname());
        userSign.setText(userInfo.getUser_sign());
        // The counts are shown as the raw strings from UserInfo with no formatting; a null shows
        // as empty text.
        followCountText.setText(userInfo.getAttentions());
        fansCountText.setText(userInfo.getFans());
        publishCountText.setText(userInfo.getArticle_topic_count());
    }

    public void setAvatar(String url) {
        avatar.loadImage(url);
    }

    @Override
    public void onClick(View view) {
        // Every registered view lands here, so the listener has to check the view id.
        notifyWidgetViewClick(view);
    }
}
