/*
 * Maps the names the code uses to layout resource ids for setContentView and
 * LayoutInflater.inflate; the class cannot be instantiated. Java names mix camelCase, snake_case
 * and short names, and often drop or reorder words of the file name. To find a layout's file,
 * follow the R.layout name on the right, not the field name.
 */
package com.valrabex.bt;

/**
 * The layouts the code uses, by the names it uses.
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    /**
     * Ids passed to BtActivity or BtFragmentActivity through setContentView(int) are inflated into
     * the ExDecorView with attachToRoot false. The root element's layout attributes are therefore
     * read against the decor view before the root is added.
     */
    public static final int activitySplash = R.layout.activity_splash;
    public static final int activityMain = R.layout.activity_main;
    public static final int dialogCommentMenu = R.layout.dialog_comment_menu;
    public static final int itemCommentMenu = R.layout.item_comment_menu;
    public static final int dialogConfirm = R.layout.dialog_confirm;
    public static final int dialogShare = R.layout.dialog_share;
    public static final int itemShareChannel = R.layout.item_share_channel;
    public static final int dialogProgress = R.layout.dialog_progress;
    public static final int dialogUploadProgress = R.layout.dialog_upload_progress;
    public static final int subjectDetailFra = R.layout.subject_detail_fra;
    public static final int subjectDetailHeader = R.layout.subject_detail_header;
    public static final int itemSubject = R.layout.item_subject;
    public static final int itemPost = R.layout.item_post;
    public static final int itemPostTwoColRow = R.layout.item_post_two_col_row;
    public static final int itemPostComment = R.layout.item_post_comment;
    public static final int item_author = R.layout.item_author;
    public static final int activityPostComment = R.layout.activity_post_comment;
    public static final int activityCategoryDetail = R.layout.activity_category_detail;
    public static final int activityLogin = R.layout.activity_login;
    public static final int activitySetting = R.layout.activity_setting;
    public static final int activityReport = R.layout.activity_report;
    public static final int activitySignIn = R.layout.activity_sign_in;
    public static final int itemProductRow = R.layout.item_product_row;
    public static final int itemRelativeProduct = R.layout.item_relative_product;
    public static final int activityProductInfo = R.layout.activity_product_info;
    public static final int activityProductCommentEdit = R.layout.activity_product_comment_edit;
    public static final int activityGoodThings = R.layout.activity_good_things;
    public static final int activityProductWish = R.layout.activity_product_wish;
    public static final int activityProductGetInfo = R.layout.activity_product_get_info;

    public static final int fragmentPersonal = R.layout.fragment_personal;
    public static final int personalHeader = R.layout.personal_header;
    public static final int itemFolder = R.layout.item_folder;
    public static final int itemPersonalTopic = R.layout.item_personal_topic;
    public static final int personalArticleEntry = R.layout.personal_article_entry;
    public static final int item_personal_post_row = R.layout.item_personal_post_row;
    public static final int item_personal_like_row = R.layout.item_personal_like_row;
    public static final int itemUserOrder = R.layout.item_user_order;
    public static final int articleListFooter = R.layout.article_list_footer;
    /**
     * actWishEdit, act_browser, act_search_main and actEditInfo point at files starting with act_,
     * not activity_, so a search for activity_ misses them.
     */
    public static final int actWishEdit = R.layout.act_wish_edit;
    public static final int activityProductLikes = R.layout.activity_product_likes;
    public static final int item_topic = R.layout.item_topic;
    public static final int item_topic_draft = R.layout.item_topic_draft;
    /**
     * aC and be hold topic_header_view and topic_info_view; search those resource names to find
     * where they are used.
     */
    public static final int aC = R.layout.topic_header_view;
    public static final int be = R.layout.topic_info_view;
    public static final int fragment_topic_info_web = R.layout.fragment_topic_info_web;
    public static final int itemTopicComment = R.layout.item_topic_comment;
    public static final int topicWebHeader = R.layout.topic_web_header;
    /**
     * itemTopicProduct points at item_topic_product_row, while item_topic_product points at
     * item_topic_product. The names are close but the layouts differ, so check which one a caller
     * uses before editing.
     */
    public static final int itemTopicProduct = R.layout.item_topic_product_row;
    public static final int item_topic_product = R.layout.item_topic_product;
    public static final int postItemPager = R.layout.post_item_pager;
    public static final int topicBottomBar = R.layout.topic_bottom_bar;
    public static final int topicItemPager = R.layout.topic_item_pager;
    public static final int topic_share_header = R.layout.topic_share_header;
    public static final int fragment_home = R.layout.fragment_home;
    public static final int homeHeader = R.layout.home_header;
    /**
     * itemTopicBanner and itemTopicBannerSmall are two files, not one file with a size switch. A
     * change to one banner style has to be repeated in the other if both should match.
     */
    public static final int itemTopicBanner = R.layout.item_topic_banner;
    public static final int itemTopicBannerSmall = R.layout.item_topic_banner_small;
    public static final int itemBannerImage = R.layout.item_banner_image;

    public static final int articleTextItem = R.layout.item_article_text;
    public static final int articlePictureItem = R.layout.item_article_picture;
    public static final int articleLinkItem = R.layout.item_article_link;
    public static final int articleSplitItem = R.layout.item_article_split;
    public static final int item_notice_msg = R.layout.item_notice_msg;
    public static final int itemGroupCover = R.layout.item_group_cover;
    public static final int communityHeader = R.layout.community_header;
    public static final int communityPopup = R.layout.community_popup;
    public static final int page_community_category = R.layout.page_community_category;
    public static final int item_post_image_row = R.layout.item_post_image_row;
    public static final int fragmentMessageCenter = R.layout.fragment_message_center;
    public static final int itemRecApp = R.layout.item_rec_app;
    public static final int act_browser = R.layout.act_browser;

    public static final int act_search_main = R.layout.act_search_main;

    public static final int actEditInfo = R.layout.act_edit_info;
    public static final int item_interest_category_row = R.layout.item_interest_category_row;
}
