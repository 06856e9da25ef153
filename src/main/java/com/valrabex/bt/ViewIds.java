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
    public static final int cell_left = R.id.cell_left;
    public static final int cell_right = R.id.cell_right;
    public static final int iv_collect = R.id.iv_collect;
    public static final int iv_pic = R.id.iv_pic;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_price = R.id.tv_price;
    public static final int tv_likes = R.id.tv_likes;
    public static final int tv_desc = R.id.tv_desc;
    public static final int tv_like = R.id.tv_like;
    public static final int tv_comment = R.id.tv_comment;
    public static final int tv_buy = R.id.tv_buy;
    public static final int ll_comments = R.id.ll_comments;
    public static final int et_content = R.id.et_content;
    public static final int view_pager = R.id.view_pager;
    public static final int tab_indicator = R.id.tab_indicator;
    public static final int tv_unlike = R.id.tv_unlike;
    public static final int ll_folders = R.id.ll_folders;
    public static final int web_view = R.id.web_view;
    public static final int et_url = R.id.et_url;
    public static final int left_product = R.id.left_product;
    public static final int right_product = R.id.right_product;
    public static final int home_content = R.id.home_content;
    public static final int home_scroll_layout = R.id.home_scroll_layout;
    public static final int home_banner_container = R.id.home_banner_container;
    public static final int home_tab_indicator = R.id.home_tab_indicator;
    public static final int home_divider = R.id.home_divider;
    public static final int home_view_pager = R.id.home_view_pager;
    public static final int home_search_bar = R.id.home_search_bar;
    public static final int home_search_hint = R.id.home_search_hint;
    public static final int home_title_icon = R.id.home_title_icon;
    public static final int home_search = R.id.home_search;
    public static final int home_sign_in = R.id.home_sign_in;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int bannerPager = R.id.bannerPager;
    public static final int bannerIndicator = R.id.bannerIndicator;
    public static final int cover_image_view = R.id.cover_image_view;
    public static final int like_icon_view = R.id.like_icon_view;
    public static final int title_text_view = R.id.title_text_view;
    public static final int like_count_text_view = R.id.like_count_text_view;
    public static final int avatar_container = R.id.avatar_container;
    public static final int avatar_image_view = R.id.avatar_image_view;
    public static final int nickname_text_view = R.id.nickname_text_view;
    public static final int aivCover = R.id.aivCover;
    public static final int tvBannerTitle = R.id.tvBannerTitle;
    public static final int rvBanner = R.id.rvBanner;
}
