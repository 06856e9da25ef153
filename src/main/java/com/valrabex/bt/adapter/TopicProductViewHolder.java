/*
 * Binds one row of a ranked topic product list. initView looks up every child view once and sends
 * clicks on the picture area, product content, comments, like button and footer to the adapter's
 * callItemViewClick, tagged with the row position. invalidateConvertView binds the item at that
 * position in a fixed order: title with rank badge, pictures, price, liker avatars and action
 * labels, then the divider. Picture and avatar URLs come from host prefixes on the adapter's
 * topicInfo, so setTopicInfo must have been called first.
 */
package com.valrabex.bt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidex.adapter.ViewHolderBase;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.CollectionUtil;
import com.androidex.util.DebugUtil;
import com.androidex.util.DensityUtil;
import com.androidex.util.NumberUtil;
import com.androidex.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.bean.topic.TopicInfoPic;
import com.valrabex.bt.bean.topic.TopicInfoProduct;
import com.valrabex.bt.bean.topic.TopicInfoUserLike;

import java.util.List;

/**
 * 主题商品列表VH
 */
final class TopicProductViewHolder extends ViewHolderBase implements View.OnClickListener {

    /**
     * Owning adapter, which supplies items, the row count for the divider check and the topicInfo
     * host prefixes.
     */
    final TopicProductAdapter adapter;
    /**
     * Captured in initView; used to create avatar views and cast to Activity by
     * LikeAvatarClickListener.
     */
    Context context;
    private ImageView rankIcon;
    private TextView titleView;
    private TextView descView;
    private LinearLayout picContainer;
    private TextView priceView;


    //other likes
    private TextView likesCountView;
    private LinearLayout avatarContainer;

    //bottom action
    private TextView commentsView;
    private TextView likeView;

    //footer
    private FrameLayout footerView;

    private View dividerView;

    TopicProductViewHolder(TopicProductAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The rank badge is set here as well, so it is refreshed whenever the title is.
     */
    private void bindTitleAndDesc(TopicInfoProduct item) {
        bindRankIcon();
        titleView.setText(item.getTitle());
        descView.setText(item.getDesc());
    }

    private void bindDivider() {
        // Only the last row hides its divider; with 5 items, position 4 hides it and positions 0
        // to 3 show it. Both branches run because holders are reused across positions.
        if(position == adapter.getCount() - 1) {
            ViewUtil.goneView(dividerView);
        }
        else {
            ViewUtil.showView(dividerView);
        }
    }

    /**
     * Reuses the children already in picContainer and never adds views. Child i shows picture i,
     * and children with no matching picture are gone, so pictures beyond the child count are not
     * shown.
     */
    private void bindPics(TopicInfoProduct item) {
        // Every picture is laid out at the screen width less 24dp, and its height is scaled from
        // that width.
        int width = AppConstants.SCREEN_WIDTH - DensityUtil.dip2px(24.0F);
        List<TopicInfoPic> picList = item.getPicObj();
        for(int i = 0; i < picContainer.getChildCount(); i++) {
            AsyncImageView iv = (AsyncImageView) picContainer.getChildAt(i);
            TopicInfoPic pic = CollectionUtil.getItem(picList, i);
            if(pic != null) {
                ViewUtil.showView(iv);
                // Keeps the picture's aspect ratio using float division. For example, h 600 and w
                // 800 at a width of 1000px gives 0.75 × 1000 = 750px. An h or w that fails to
                // parse counts as 1.
                int h = (int) (((float) NumberUtil.parseLong(pic.getH(), 1L)/NumberUtil.parseLong(pic.getW(), 1L)) * (width));
                iv.getLayoutParams().height = h;
                // The picture's p path is appended to the topic's product picture host.
                iv.loadImage(adapter.topicInfo.getProduct_pic_host() + picList.get(i).getP());
            }
            else {
                ViewUtil.goneView(iv);
            }
        }
    }

    /**
     * Positions 0 to 19 map to rank badges 1 to 20.
     */
    private void bindRankIcon() {
        switch (position) {
            case 0:
                rankIcon.setImageResource(DrawableIds.ic_rank_1);
                break;
            case 1:
                rankIcon.setImageResource(DrawableIds.ic_rank_2);
                break;
            case 2:
                rankIcon.setImageResource(DrawableIds.ic_rank_3);
                break;
            case 3:
                rankIcon.setImageResource(DrawableIds.ic_rank_4);
                break;
            case 4:
                rankIcon.setImageResource(DrawableIds.ic_rank_5);
                break;
            case 5:
                rankIcon.setImageResource(DrawableIds.ic_rank_6);
                break;
            case 6:
                rankIcon.setImageResource(DrawableIds.ic_rank_7);
                break;
            case 7:
                rankIcon.setImageResource(DrawableIds.ic_rank_8);
                break;
            case 8:
                rankIcon.setImageResource(DrawableIds.ic_rank_9);
                break;
            case 9:
                rankIcon.setImageResource(DrawableIds.ic_rank_10);
                break;
            case 10:
                rankIcon.setImageResource(DrawableIds.ic_rank_11);
                break;
            case 11:
                rankIcon.setImageResource(DrawableIds.ic_rank_12);
                break;
            case 12:
                rankIcon.setImageResource(DrawableIds.ic_rank_13);
                break;
            case 13:
                rankIcon.setImageResource(DrawableIds.ic_rank_14);
                break;
            case 14:
                rankIcon.setImageResource(DrawableIds.ic_rank_15);
                break;
            case 15:
                rankIcon.setImageResource(DrawableIds.ic_rank_16);
                break;
            case 16:
                rankIcon.setImageResource(DrawableIds.ic_rank_17);
                break;
            case 17:
                rankIcon.setImageResource(DrawableIds.ic_rank_18);
                break;
            case 18:
                rankIcon.setImageResource(DrawableIds.ic_rank_19);
                break;
            case 19:
                rankIcon.setImageResource(DrawableIds.ic_rank_20);
                break;
            // Rows after the twentieth all reuse the twentieth badge.
            default:
                rankIcon.setImageResource(DrawableIds.ic_rank_20);
                break;
        }
    }

    private void bindPrice(TopicInfoProduct item) {
        // Removes the 元 unit before adding the label, so "99元" shows as 参考价格：99. A null price
        // throws here.
        String price = item.getPrice().replace("元", "");
        priceView.setText("参考价格：" + price);

    }

    private void bindActions(TopicInfoProduct item) {
        // Shows the comment count only when it parses to more than zero; zero, empty or
        // non-numeric text shows the 评论 label instead.
        commentsView.setText(NumberUtil.parseInt(item.getComments(), 0) > 0 ? item.getComments() : "评论");
        if(item.iscomments()) {
            ViewUtil.setTextDrawable(commentsView, DrawableIds.ic_commented);
        }
        else {
            ViewUtil.setTextDrawable(commentsView, DrawableIds.ic_comment);
        }

        String likesStr;
        // A liked item shows the 收入心愿单 label instead of its count. An unliked item shows its
        // count, or the 喜欢 label when the count parses to zero or fails to parse.
        if(item.islike()) {//喜欢
            likesStr = "收入心愿单";
            ViewUtil.setTextDrawable(likeView, DrawableIds.ic_liked);
        }
        else {
            likesStr = NumberUtil.parseInt(item.getLikes(), 0) == 0 ? "喜欢" : item.getLikes();
            ViewUtil.setTextDrawable(likeView, DrawableIds.ic_like);
        }
        likeView.setText(likesStr);
    }


    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_product;
    }

    /**
     * Keeps a reference only to views that are rebound later; product_content just gets the shared
     * click handler.
     */
    @Override
    public void initView(View convertView) {
        context = convertView.getContext();
        rankIcon = (ImageView) convertView.findViewById(ViewIds.iv_rank);
        titleView = (TextView) convertView.findViewById(ViewIds.tv_title);
        descView = (TextView) convertView.findViewById(ViewIds.tv_desc);
        picContainer = (LinearLayout) convertView.findViewById(ViewIds.ll_pics);
        picContainer.setOnClickListener(this);
        priceView = (TextView) convertView.findViewById(ViewIds.tv_price);
        likesCountView = (TextView) convertView.findViewById(ViewIds.tv_likes_count);
        avatarContainer = (LinearLayout) convertView.findViewById(ViewIds.ll_avatars);
        convertView.findViewById(ViewIds.product_content).setOnClickListener(this);
        commentsView = (TextView) convertView.findViewById(ViewIds.tv_comments);
        commentsView.setOnClickListener(this);
        likeView = (TextView) convertView.findViewById(ViewIds.tv_like);
        likeView.setOnClickListener(this);
        footerView = (FrameLayout) convertView.findViewById(ViewIds.fl_footer);
        footerView.setOnClickListener(this);
        dividerView = convertView.findViewById(ViewIds.v_divider);
    }

    /**
     * 喜欢用户和头像
     */
    protected void bindLikesAndAvatars(TopicInfoProduct item) {
        List<TopicInfoUserLike> list = item.getLikes_list();
        int avatarLen = (int) ((float)(AppConstants.SCREEN_WIDTH - DensityUtil.dip2px(37.0F))/ DensityUtil.dip2px(38.0F));
        // The whole likes block, two parents up from the avatar row, is hidden when the smaller of
        // slot count and liker count is zero, meaning there are no likers or no room.
        if((avatarLen > CollectionUtil.size(list) ? CollectionUtil.size(list) : avatarLen) <= 0) {
            ViewUtil.goneView((View) avatarContainer.getParent().getParent());
        }
        else {
            ViewUtil.showView((View) avatarContainer.getParent().getParent());
        }
        // The header uses the raw likes string, not the number of avatars shown.
        likesCountView.setText(String.format("%s人喜欢", item.getLikes()));
        // Loops over screen slots, not likers, so at most avatarLen avatars appear even when the
        // list is longer.
        for(int i = 0; i < avatarLen; i++) {
            TopicInfoUserLike liker = CollectionUtil.getItem(list, i);
            if(liker != null) {
                AsyncImageView iv = (AsyncImageView) avatarContainer.getChildAt(i);
                // A missing child means this slot has never been filled, so a circular 28dp view
                // with a 10dp right margin is created and appended. Created views stay in the
                // container and are reused by later binds.
                if(iv == null) {
                    iv = new AsyncImageView(context);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setCircleEnabled(true);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(28.0F), DensityUtil.dip2px(28.0F));
                    lp.setMargins(0, 0, DensityUtil.dip2px(10.0F), 0);
                    avatarContainer.addView(iv, lp);
                }
                else {
                    ViewUtil.showView(iv);
                }
                iv.loadImageWithDefault(adapter.topicInfo.getUser_avatr_host() + liker.getA(), DrawableIds.ic_avatar_default);
                // A fresh listener is set on each bind so a reused view opens the liker it now
                // shows.
                iv.setOnClickListener(new LikeAvatarClickListener(this, liker));
            }
            else {
                // Slots without a liker hide their existing child, so a reused row does not keep
                // avatars from a previous item.
                ViewUtil.hideView(avatarContainer.getChildAt(i));
            }
        }


    }

    @Override
    public void invalidateConvertView() {
        TopicInfoProduct item = adapter.getItem(position);
        // start is reset after each step, so in debug builds each log line gives that step's own
        // milliseconds.
        long start = System.currentTimeMillis();

        //title and desc
        bindTitleAndDesc(item);
        if (DebugUtil.isDebug()) {
            DebugUtil.log("invalidate invalidateTitleAndDesView : " + (System.currentTimeMillis() - start) + " -- " + item.getTitle());
            start = System.currentTimeMillis();
        }

        bindPics(item);
        if (DebugUtil.isDebug()) {
            DebugUtil.log("invalidate invalidatePicsView : " + (System.currentTimeMillis() - start) + " -- " + item.getTitle());
            start = System.currentTimeMillis();
        }

        //price
        bindPrice(item);
        if (DebugUtil.isDebug()) {
            DebugUtil.log("invalidate invalidatePriceView : " + (System.currentTimeMillis() - start) + " -- " + item.getTitle());
            start = System.currentTimeMillis();
        }

        //likes and avatar
        bindLikesAndAvatars(item);
        if (DebugUtil.isDebug()) {
            DebugUtil.log("invalidate invalidateLikesAndAvatarView : " + (System.currentTimeMillis() - start) + " -- " + item.getTitle());
            start = System.currentTimeMillis();
        }

        //bottom actions
        bindActions(item);
        if (DebugUtil.isDebug()) {
            DebugUtil.log("invalidate invalidateBottomActionView : " + (System.currentTimeMillis() - start) + " -- " + item.getTitle());
            start = System.currentTimeMillis();
        }

        bindDivider();
    }

    @Override
    public void onClick(View v) {
        // Every click target wired in initView ends up here; the adapter tells them apart by the
        // view passed in.
        adapter.callItemViewClick(position, v);
    }
}
