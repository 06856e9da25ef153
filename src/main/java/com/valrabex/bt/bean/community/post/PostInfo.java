/*
 * Holds a post for list display and for passing between screens, since PostBaseType makes it
 * Serializable. Scalar text fields start as "" and their setters route input through
 * TextUtil.filterNull, while the author, dynamic and list fields are stored as given and stay null
 * until set. Like count, like state and follow state are all read through dynamic, and the getters
 * return empty or false defaults when it is null, so callers need no null check of their own.
 */
package com.valrabex.bt.bean.community.post;

import com.androidex.util.NumberUtil;
import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.community.Comments;
import com.valrabex.bt.bean.community.Dynamic;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;

import java.util.List;

/**
 * A community post. Its like count and the user's like live in dynamic, so a like changed through
 * setLikesNum and Dynamic.setIs_collect shows in getLikes and isLike.
 */
public class PostInfo extends PostBaseType {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String trace_id = "";
    private String content = "";
    private String mini_pic_url = "";
    private String middle_pic_url = "";
    private String share_url = "";
    private Author author;
    private List<Picture> pics;
    private List<Comments> comments;
    /**
     * commentsNum starts at 0 and only changes through setCommentsNum, which adds rather than
     * assigns.
     */
    private int commentsNum;
    private Dynamic dynamic;
    private List<PostTag> tags;
    private List<PersonalLikeProduct> products;

    public Author getAuthor() {
        return author;
    }

    /**
     * The author's user id, "" without an author.
     */
    public String getAuthor_id() {
        return author == null ? "" : author.getUser_id();
    }

    public List<Comments> getComments() {
        return comments;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public String getContent() {
        return content;
    }

    public Dynamic getDynamic() {
        return dynamic;
    }

    public String getId() {
        return id;
    }

    public String getLikes() {
        // With no dynamic the like count is the empty string, which getLikesNum then hands to
        // NumberUtil.parseInt with 0 as the second argument.
        return dynamic == null ? "" : dynamic.getLikes();
    }

    public int getLikesNum() {
        return NumberUtil.parseInt(getLikes(), 0);
    }

    public String getMiddle_pic_url() {
        return middle_pic_url;
    }

    public String getMini_pic_url() {
        return mini_pic_url;
    }

    public List<Picture> getPics() {
        return pics;
    }

    /** The liked products the post shows. */
    public List<PersonalLikeProduct> getProducts() {
        return products;
    }

    public String getShare_url() {
        return share_url;
    }

    public List<PostTag> getTags() {
        return tags;
    }

    public String getTrace_id() {
        return trace_id;
    }

    @Override
    public int getType() {
        return 1;
    }

    public boolean isLike() {
        // Short-circuit && keeps dynamic.is_collect from being called on null; a post with no
        // dynamic reads as not liked, and isFollow below works the same way.
        return dynamic != null && dynamic.is_collect();
    }

    /** Whether the user follows the author. */
    public boolean isFollow() {
        return dynamic != null && dynamic.is_follow();
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setComments(List<Comments> comments) {
        this.comments = comments;
    }

    /**
     * Adds to the comment count: the list adapters pass +1 for a new comment and -1 for a deleted
     * one.
     */
    public void setCommentsNum(int change) {
        // From the starting 0, a first call with n leaves n; after that, for example 5 followed by
        // setCommentsNum(-1) gives 4. Nothing clamps at zero, so extra -1 calls go negative.
        commentsNum += change;
    }

    public void setContent(String content) {
        this.content = TextUtil.filterNull(content);
    }

    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public void setLikesNum(int likesNum) {
        // A Dynamic is created on demand so a like count can be recorded for a post that arrived
        // without one; the count is written as its decimal string, for example 7 becomes "7".
        if (dynamic == null) {
            dynamic = new Dynamic();
        }
        dynamic.setLikes(String.valueOf(likesNum));
    }

    public void setMiddle_pic_url(String middle_pic_url) {
        this.middle_pic_url = TextUtil.filterNull(middle_pic_url);
    }

    public void setMini_pic_url(String mini_pic_url) {
        this.mini_pic_url = TextUtil.filterNull(mini_pic_url);
    }

    public void setPics(List<Picture> pics) {
        this.pics = pics;
    }

    public void setProducts(List<PersonalLikeProduct> products) {
        this.products = products;
    }

    public void setShare_url(String share_url) {
        this.share_url = TextUtil.filterNull(share_url);
    }

    public void setTags(List<PostTag> tags) {
        this.tags = tags;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = TextUtil.filterNull(trace_id);
    }
}
