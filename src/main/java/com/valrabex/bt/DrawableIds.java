package com.valrabex.bt;

/**
 * The drawables the code uses, by the names it uses.
 */
public final class DrawableIds {

    private DrawableIds() {
    }

    public static final int splashLogo = R.drawable.splash_logo;
    public static final int night_foreground = R.drawable.night_foreground;
    public static final int ic_share_weixin_friends = R.drawable.ic_share_weixin_friends;
    public static final int ic_share_weixin = R.drawable.ic_share_weixin;
    public static final int ic_share_weibo = R.drawable.ic_share_weibo;
    public static final int ic_share_qq_friends = R.drawable.ic_share_qq_friends;
    public static final int ic_share_qq_space = R.drawable.ic_share_qq_space;
    public static final int ic_category_all = R.drawable.ic_category_all;
    public static final int ic_like = R.drawable.ic_like;
    public static final int ic_liked = R.drawable.ic_liked;
    public static final int PAY_SUCCESS = R.drawable.pay_success;
    public static final int PAY_SUCCESS_NIGHT = R.drawable.pay_success_night;
    public static final int ic_float_button_day = R.drawable.ic_float_button_day;
    public static final int ic_float_button_night = R.drawable.ic_float_button_night;
    public static final int ic_sign_in = R.drawable.ic_sign_in;
    public static final int indicator_banner = R.drawable.indicator_banner;
    public static final int bg_avatar_container = R.drawable.bg_avatar_container;
    public static final int ic_like_count = R.drawable.ic_like_count;
    public static final int ic_like_count_web = R.drawable.ic_like_count_web;
    public static final int ic_recommend = R.drawable.ic_recommend;
    public static final int ic_new = R.drawable.ic_new;
    public static final int icBackGrey = R.drawable.ic_back_grey;
    public static final int icBackWhite = R.drawable.ic_back_white;
    public static final int icRightGrey = R.drawable.ic_right_grey;
    public static final int icRightWhite = R.drawable.ic_right_white;
    public static final int bgJoinButton = R.drawable.bg_join_button;
    public static final int icListTip = R.drawable.ic_list_tip;
    public static final int defaultAvatar = R.drawable.default_avatar;
    public static final int ic_avatar_default = R.drawable.default_avatar;
    public static final int likeOn = R.drawable.like_on;
    public static final int likeOff = R.drawable.like_off;
}
