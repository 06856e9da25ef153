/*
 * Maps the names the code uses to drawable resource ids, for setImageResource and the like; the
 * class cannot be instantiated. Several resources sit under more than one name. Several others
 * come as day/night or dark/light pairs of separate fields, and the caller picks the member that
 * fits the current mode, since nothing here switches by itself.
 */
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
    /**
     * PAY_SUCCESS and PAY_SUCCESS_NIGHT are separate ids, so code that shows this image has to
     * choose the night one itself when night mode is on.
     */
    public static final int PAY_SUCCESS = R.drawable.pay_success;
    public static final int PAY_SUCCESS_NIGHT = R.drawable.pay_success_night;
    /**
     * Same pattern: ic_float_button_day and ic_float_button_night are two fields, one per mode.
     */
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
    /**
     * defaultAvatar, ic_avatar_default and, further down, icAvatarDefault all hold default_avatar.
     * Changing that drawable changes every placeholder that uses any of the three.
     */
    public static final int defaultAvatar = R.drawable.default_avatar;
    public static final int ic_avatar_default = R.drawable.default_avatar;
    /**
     * likeOn and likeOff, like ic_like and ic_liked or ic_comment and ic_commented, are separate
     * two-state fields; the view code sets one or the other from the item's state.
     */
    public static final int likeOn = R.drawable.like_on;
    public static final int likeOff = R.drawable.like_off;

    /**
     * cc and cd, bY and bZ, and cf and cg each pair a _dark and a _light resource of one family;
     * the choice between them is left to the caller.
     */
    public static final int cc = R.drawable.ic_title_like_dark;
    public static final int cd = R.drawable.ic_title_like_light;
    public static final int bY = R.drawable.ic_title_share_dark;
    public static final int bZ = R.drawable.ic_title_share_light;
    public static final int cf = R.drawable.ic_title_picture_dark;
    public static final int cg = R.drawable.ic_title_picture_light;
    public static final int ci = R.drawable.ic_event;
    public static final int likedHeart = R.drawable.liked_heart;
    public static final int publishButton = R.drawable.publish_button;
    public static final int pullFooterIcon = R.drawable.pull_footer_icon;
    public static final int pullHeaderIcon = R.drawable.pull_header_icon;
    /**
     * Same id as pullHeaderIcon, so the two cannot be changed apart.
     */
    public static final int ic_pull_arrow = R.drawable.pull_header_icon;
    public static final int icAvatarDefault = R.drawable.default_avatar;
    public static final int titleBarBg = R.drawable.title_bar_bg;
    public static final int emptyPostList = R.drawable.empty_post_list;
    public static final int ic_comment = R.drawable.ic_comment;
    public static final int ic_commented = R.drawable.ic_commented;
    public static final int ic_title_back = R.drawable.ic_title_back;
    public static final int ic_topic_like_cancel = R.drawable.ic_topic_like_cancel;
    /**
     * There is one field per rank from 1 to 20 and no array. A caller mapping a rank to its icon
     * must therefore stay within 1 to 20, since rank 21 has no field.
     */
    public static final int ic_rank_1 = R.drawable.ic_rank_1;
    public static final int ic_rank_2 = R.drawable.ic_rank_2;
    public static final int ic_rank_3 = R.drawable.ic_rank_3;
    public static final int ic_rank_4 = R.drawable.ic_rank_4;
    public static final int ic_rank_5 = R.drawable.ic_rank_5;
    public static final int ic_rank_6 = R.drawable.ic_rank_6;
    public static final int ic_rank_7 = R.drawable.ic_rank_7;
    public static final int ic_rank_8 = R.drawable.ic_rank_8;
    public static final int ic_rank_9 = R.drawable.ic_rank_9;
    public static final int ic_rank_10 = R.drawable.ic_rank_10;
    public static final int ic_rank_11 = R.drawable.ic_rank_11;
    public static final int ic_rank_12 = R.drawable.ic_rank_12;
    public static final int ic_rank_13 = R.drawable.ic_rank_13;
    public static final int ic_rank_14 = R.drawable.ic_rank_14;
    public static final int ic_rank_15 = R.drawable.ic_rank_15;
    public static final int ic_rank_16 = R.drawable.ic_rank_16;
    public static final int ic_rank_17 = R.drawable.ic_rank_17;
    public static final int ic_rank_18 = R.drawable.ic_rank_18;
    public static final int ic_rank_19 = R.drawable.ic_rank_19;
    public static final int ic_rank_20 = R.drawable.ic_rank_20;

    public static final int itemFocused = R.drawable.item_focused;
    public static final int descriptionEmpty = R.drawable.ic_description_empty;
    public static final int descriptionFilled = R.drawable.ic_description_filled;
    public static final int ic_notice_empty = R.drawable.ic_notice_empty;
    public static final int redDot = R.drawable.red_dot;
    /**
     * arrowRight is icRightGrey under another name, and indicator_category below is
     * indicator_banner. Swapping either resource changes both uses.
     */
    public static final int arrowRight = R.drawable.ic_right_grey;
    public static final int scaleBubbleImage = R.drawable.scale_bubble;
    public static final int indicator_category = R.drawable.indicator_banner;
    public static final int ic_user_status_0 = R.drawable.ic_user_status_0;
    public static final int ic_user_status_1 = R.drawable.ic_user_status_1;
    public static final int ic_user_status_3 = R.drawable.ic_user_status_3;
    /**
     * Holds the same id as bY, the dark title share drawable.
     */
    public static final int ic_title_share = R.drawable.ic_title_share_dark;

}
