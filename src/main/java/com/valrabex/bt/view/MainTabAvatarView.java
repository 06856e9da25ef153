package com.valrabex.bt.view;

import android.content.Context;
import android.util.AttributeSet;

import com.androidex.asyncimage.AsyncImageView;
import com.valrabex.bt.DrawableIds;

/**
 * The personal tab's picture: the user's avatar, or the default one when there is none.
 */
public class MainTabAvatarView extends AsyncImageView {

    public MainTabAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showDefaultAvatar() {
        loadAvatar(null);
    }

    /** Loads the avatar (an address or a file path); the default shows until it is loaded. */
    public void loadAvatar(String url) {
        loadImageWithDefault(url, DrawableIds.defaultAvatar);
    }
}
