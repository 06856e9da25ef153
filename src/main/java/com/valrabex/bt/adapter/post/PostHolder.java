/*
 * Binds one post row for PostAdapter. initView makes the holder the click listener of every id in
 * CLICKABLE and caches the views; invalidateConvertView refills them from
 * adapter.getItem(position), rebuilding the tag and product labels each time. onClick then routes
 * by the clicked view's tag: PostTag and PersonalLikeProduct labels go to adapter.listener,
 * everything else to adapter.callItemViewClick.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidex.adapter.ViewHolderBase;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.Comments;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.community.post.PostTag;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;

import java.util.List;

/**
 * A post row: author, picture and text, tags, liked products, like/comment/share actions, the
 * like count and the first three comments. Taps on the action views go to the adapter's item
 * listener; tags and products go to its post action listener.
 */
final class PostHolder extends ViewHolderBase implements View.OnClickListener {

    /**
     * Every id here must exist in LayoutIds.itemPost, since initView calls setOnClickListener
     * directly on the result of findViewById for each one.
     */
    private static final int[] CLICKABLE = {ViewIds.iv_author_avatar, ViewIds.tv_user_name, ViewIds.tv_follow,
            ViewIds.iv_more, ViewIds.ll_post_content, ViewIds.iv_like, ViewIds.iv_comment, ViewIds.tv_comment,
            ViewIds.iv_share, ViewIds.ll_like_users, ViewIds.tv_comment_first, ViewIds.tv_comment_second,
            ViewIds.tv_comment_third};

    final PostAdapter adapter;
    private AsyncImageView avatar;
    private AsyncImageView picture;
    private TextView userName;
    private TextView follow;
    private TextView content;
    private LinearLayout tags;
    private LinearLayout products;
    private TextView like;
    private TextView commentCount;
    private TextView likeCount;
    /**
     * The three comment preview lines, in order; invalidateConvertView fills them from the post's
     * first three comments.
     */
    private TextView[] comments;

    PostHolder(PostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemPost;
    }

    @Override
    public void initView(View view) {
        for (int id : CLICKABLE) {
            view.findViewById(id).setOnClickListener(this);
        }
        avatar = (AsyncImageView) view.findViewById(ViewIds.iv_author_avatar);
        avatar.setCircleEnabled(true);
        picture = (AsyncImageView) view.findViewById(ViewIds.aiv_post_pic);
        userName = (TextView) view.findViewById(ViewIds.tv_user_name);
        follow = (TextView) view.findViewById(ViewIds.tv_follow);
        content = (TextView) view.findViewById(ViewIds.tv_post_content);
        tags = (LinearLayout) view.findViewById(ViewIds.ll_tags);
        products = (LinearLayout) view.findViewById(ViewIds.ll_products);
        like = (TextView) view.findViewById(ViewIds.iv_like);
        commentCount = (TextView) view.findViewById(ViewIds.tv_comment);
        likeCount = (TextView) view.findViewById(ViewIds.tv_like_count);
        comments = new TextView[]{(TextView) view.findViewById(ViewIds.tv_comment_first),
                (TextView) view.findViewById(ViewIds.tv_comment_second), (TextView) view.findViewById(ViewIds.tv_comment_third)};
    }

    @Override
    public void invalidateConvertView() {
        PostInfo post = (PostInfo) adapter.getItem(position);
        // With no author, both avatar and name get "", so a recycled row keeps nothing of the
        // previous post's author.
        avatar.loadImageWithDefault(post.getAuthor() == null ? "" : post.getAuthor().getAvatar(), DrawableIds.defaultAvatar);
        userName.setText(post.getAuthor() == null ? "" : post.getAuthor().getNickname());
        follow.setText(post.isFollow() ? "已关注" : "关注");
        // Uses the first entry of pics when there is one, else middle_pic_url: a post with pics
        // [a, b] shows a, one with null or empty pics shows its middle picture.
        picture.loadImage(post.getPics() == null || post.getPics().isEmpty() ? post.getMiddle_pic_url() : post.getPics().get(0).getUrl());
        content.setText(post.getContent());
        // Labels are views added per post, so the container is emptied first; otherwise a recycled
        // row would keep the previous post's tags beside this post's.
        tags.removeAllViews();
        if (post.getTags() != null) {
            for (PostTag tag : post.getTags()) {
                addLabel(tags, "#" + tag.getName(), tag);
            }
        }
        // Same reason as the tags; each product label reads "<title>  去购买 >" and carries the
        // product itself as its tag.
        products.removeAllViews();
        if (post.getProducts() != null) {
            for (PersonalLikeProduct product : post.getProducts()) {
                addLabel(products, product.getTitle() + "  去购买 >", product);
            }
        }
        ViewUtil.setTextDrawable(like, post.isLike() ? DrawableIds.likeOn : DrawableIds.likeOff);
        likeCount.setText(post.getLikesNum() + " 人喜欢");
        commentCount.setText(String.valueOf(post.getCommentsNum()));
        List<Comments> list = post.getComments();
        // Always walks all three preview lines: with two comments the third is hidden and blanked,
        // with null or no comments all three are hidden.
        for (int i = 0; i < comments.length; i++) {
            Comments comment = list != null && i < list.size() ? list.get(i) : null;
            comments[i].setVisibility(comment == null ? View.GONE : View.VISIBLE);
            comments[i].setText(comment == null ? "" : comment.getNickname() + ": " + comment.getConent());
        }
    }

    /**
     * Builds one clickable text label whose tag is the item, so onClick can tell a tag or product
     * label from the fixed views and pass the item on; the 24-pixel right padding spaces
     * consecutive labels apart.
     */
    private void addLabel(LinearLayout parent, String text, Object item) {
        TextView label = new TextView(parent.getContext());
        label.setText(text);
        label.setTag(item);
        label.setPadding(0, 0, 24, 0);
        label.setOnClickListener(this);
        parent.addView(label);
    }

    @Override
    public void onClick(View v) {
        // Tag checks come first; the fixed views in CLICKABLE get no tag from this code, so they
        // fall through to callItemViewClick.
        if (v.getTag() instanceof PostTag) {
            PostTag tag = (PostTag) v.getTag();
            adapter.listener.onTagClick(tag.getId(), tag.getName());
        } else if (v.getTag() instanceof PersonalLikeProduct) {
            adapter.listener.onLikeProductClick((PersonalLikeProduct) v.getTag());
        } else {
            adapter.callItemViewClick(position, v);
        }
    }
}
