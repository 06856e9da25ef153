package com.valrabex.bt;

/**
 * The view ids the code uses, by the names it uses.
 */
public final class ViewIds {

    private ViewIds() {
    }

    public static final int adLayout = R.id.adLayout;
    public static final int adImage = R.id.adImage;
    public static final int skipText = R.id.skipText;
    public static final int logoImage = R.id.logoImage;
    public static final int fragment_container = R.id.fragment_container;
    public static final int tab_home = R.id.tab_home;
    public static final int tab_community = R.id.tab_community;
    public static final int tab_publish = R.id.tab_publish;
    public static final int tab_message = R.id.tab_message;
    public static final int tab_personal = R.id.tab_personal;
    public static final int menuList = R.id.menu_list;
    public static final int dialogIcon = R.id.dialog_icon;
    public static final int dialogTitle = R.id.dialog_title;
    public static final int dialogContent = R.id.dialog_content;
    public static final int leftButton = R.id.left_button;
    public static final int rightButton = R.id.right_button;
    public static final int shareChannelList = R.id.share_channel_list;
    public static final int tvShareFirst = R.id.tv_share_first;
    public static final int tvShareSecond = R.id.tv_share_second;
    public static final int tvShareThird = R.id.tv_share_third;
    public static final int tvShareFourth = R.id.tv_share_fourth;
    public static final int tipIcon = R.id.tip_icon;
    public static final int progressText = R.id.progress_text;
    public static final int usernameEdit = R.id.usernameEdit;
    public static final int codeRow = R.id.codeRow;
    public static final int codeEdit = R.id.codeEdit;
    public static final int sendCodeButton = R.id.sendCodeButton;
    public static final int passwordEdit = R.id.passwordEdit;
    public static final int submitButton = R.id.submitButton;
    public static final int switchRow = R.id.switchRow;
    public static final int registerButton = R.id.registerButton;
    public static final int forgetButton = R.id.forgetButton;
    public static final int weixinButton = R.id.weixinButton;
    public static final int weiboButton = R.id.weiboButton;
    public static final int qqButton = R.id.qqButton;
    public static final int badgeImage = R.id.badgeImage;
    public static final int feedbackEdit = R.id.feedbackEdit;
    public static final int contactEdit = R.id.contactEdit;
    public static final int feedbackButton = R.id.feedbackButton;
    public static final int logoutButton = R.id.logoutButton;
    public static final int reasonGroup = R.id.reasonGroup;
    public static final int reportEdit = R.id.reportEdit;
    public static final int reportButton = R.id.reportButton;
    public static final int monthText = R.id.monthText;
    public static final int dayGrid = R.id.dayGrid;
    public static final int creditsText = R.id.creditsText;
    public static final int signInButton = R.id.signInButton;
    public static final int llHeader = R.id.llHeader;
    public static final int viewPager = R.id.viewPager;
    public static final int scrollableLayout = R.id.scrollableLayout;
    public static final int tabIndicator = R.id.tabIndicator;
    public static final int aivCover = R.id.aivCover;
    public static final int vCoverMask = R.id.vCoverMask;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvDesc = R.id.tvDesc;
    public static final int tvViews = R.id.tvViews;
    public static final int subjectImage = R.id.subjectImage;
    public static final int iv_author_avatar = R.id.iv_author_avatar;
    public static final int tv_user_name = R.id.tv_user_name;
    public static final int tv_follow = R.id.tv_follow;
    public static final int iv_more = R.id.iv_more;
    public static final int ll_post_content = R.id.ll_post_content;
    public static final int aiv_post_pic = R.id.aiv_post_pic;
    public static final int tv_post_content = R.id.tv_post_content;
    public static final int ll_tags = R.id.ll_tags;
    public static final int ll_products = R.id.ll_products;
    public static final int iv_like = R.id.iv_like;
    public static final int iv_comment = R.id.iv_comment;
    public static final int tv_comment = R.id.tv_comment;
    public static final int iv_share = R.id.iv_share;
    public static final int ll_like_users = R.id.ll_like_users;
    public static final int tv_like_count = R.id.tv_like_count;
    public static final int tv_comment_first = R.id.tv_comment_first;
    public static final int tv_comment_second = R.id.tv_comment_second;
    public static final int tv_comment_third = R.id.tv_comment_third;
    public static final int postCover = R.id.postCover;
    public static final int avatar = R.id.avatar;
    public static final int content = R.id.content;
    public static final int likes = R.id.likes;
    public static final int nickname = R.id.nickname;
    public static final int leftCard = R.id.leftCard;
    public static final int rightCard = R.id.rightCard;
    public static final int aiv_avatar = R.id.aiv_avatar;
    public static final int tv_nickname = R.id.tv_nickname;
    public static final int tv_comment_content = R.id.tv_comment_content;
    public static final int tv_comment_date = R.id.tv_comment_date;
    public static final int et_comment = R.id.et_comment;
}
