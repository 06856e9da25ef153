/*
 * Serializable user profile that keeps ids, names, pictures, counts and badge data as strings,
 * plus local draft info and a temporary follow flag. It implements ComUserFollowType and UserBean
 * by routing getAttrFollowType, getAttrUserId and setAttrFollowType onto the attention_type and
 * user_id accessors, so the interface path and the bean path share one field each. Follow state is
 * derived from attention_type: isAttention accepts "1" or "3", and isBothAttention accepts only
 * "3". Every string setter goes through TextUtil.filterNull.
 */
package com.valrabex.bt.bean.pesonal;

import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.community.ComUserFollowType;
import com.valrabex.bt.i.a.UserBean;

import java.io.Serializable;

public class UserInfo implements ComUserFollowType, UserBean, Serializable {

    private static final long serialVersionUID = 1L;

    private String user_id = "";
    private String nickname = "";
    private String avatar = "";
    private String user_sign = "";
    private String user_cover = "";
    private String credits = "";
    /**
     * A follow count kept as a string, separate from attention_type, which holds a follow state
     * code.
     */
    private String attentions = "";// 关注数
    private String fans = "";
    /**
     * With the default "", both isAttention and isBothAttention return false.
     */
    private String attention_type = "";
    /**
     * The only string field without a "" default, so getIstow returns null until setIstow runs.
     */
    private String istow;

    private String badge_url = "";
    private String post_like = "";
    private String post_rec = "";

    private String badges = "";

    private String article_topic_count = "";
    private String last_article_topic_pic = "";

    /**
     * Independent of attention_type: setting this flag does not change isAttention, and changing
     * attention_type does not reset it.
     */
    private boolean attentionTemp;

    /**
     * Defaults to 0 and is stored without a range check; this class gives it no link to any server
     * field.
     */
    private int localArticleDraftCount;
    private String localArticleDraftCoverPath = "";
    

    public String getArticle_topic_count() {
        return article_topic_count;
    }

    public String getAttention_type() {
        return attention_type;
    }

    public String getAttentions() {
        return attentions;
    }

    /**
     * Delegates to getAttention_type, so a subclass override of that getter also changes this
     * result.
     */
    @Override
    public String getAttrFollowType() {
        return getAttention_type();
    }

    /**
     * Delegates to getUser_id, so the interface path and the bean path always report the same id.
     */
    @Override
    public String getAttrUserId() {
        return getUser_id();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBadge_url() {
        return badge_url;
    }

    public String getBadges() {
        return badges;
    }

    public String getCredits() {
        return credits;
    }

    public String getFans() {
        return fans;
    }

    public String getIstow() {
        return istow;
    }

    public String getLast_article_topic_pic() {
        return last_article_topic_pic;
    }

    public int getLocalArticleDraftCount() {
        return localArticleDraftCount;
    }

    public String getLocalArticleDraftCoverPath() {
        return localArticleDraftCoverPath;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPost_like() {
        return post_like;
    }

    public String getPost_rec() {
        return post_rec;
    }

    public String getUser_cover() {
        return user_cover;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_sign() {
        return user_sign;
    }

    /**
     * For example, "1" gives true, "3" gives true, and "2" or "" gives false; every value for
     * which isBothAttention is true also passes here.
     */
    public boolean isAttention() {
        return "1".equals(attention_type) || "3".equals(attention_type);
    }

    public boolean isAttentionTemp() {
        return attentionTemp;
    }

    /**
     * True only for "3"; whenever this returns true, isAttention does too.
     */
    public boolean isBothAttention() {
        return "3".equals(attention_type);
    }

    public void setArticle_topic_count(String article_topic_count) {
        this.article_topic_count = TextUtil.filterNull(article_topic_count);
    }

    public void setAttentionTemp(boolean attentionTemp) {
        this.attentionTemp = attentionTemp;
    }

    /**
     * Also reached through setAttrFollowType, so both paths go through TextUtil.filterNull.
     */
    public void setAttention_type(String follow_type) {
        this.attention_type = TextUtil.filterNull(follow_type);
    }

    public void setAttentions(String attentions) {
        this.attentions = TextUtil.filterNull(attentions);
    }

    @Override
    public void setAttrFollowType(String attrFollowType) {
        setAttention_type(attrFollowType);
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

    public void setBadge_url(String badge_url) {
        this.badge_url = TextUtil.filterNull(badge_url);
    }

    public void setBadges(String badges) {
        this.badges = TextUtil.filterNull(badges);
    }

    public void setCredits(String credits) {
        this.credits = TextUtil.filterNull(credits);
    }

    public void setFans(String fans) {
        this.fans = TextUtil.filterNull(fans);
    }

    /**
     * The only way istow changes: it replaces the initial null with whatever TextUtil.filterNull
     * returns for the argument.
     */
    public void setIstow(String attention_this) {
        this.istow = TextUtil.filterNull(attention_this);
    }

    public void setLast_article_topic_pic(String last_article_topic_pic) {
        this.last_article_topic_pic = TextUtil.filterNull(last_article_topic_pic);
    }

    public void setLocalArticleDraftCount(int localArticleDraftCount) {
        this.localArticleDraftCount = localArticleDraftCount;
    }

    /**
     * Set independently of localArticleDraftCount; nothing here keeps the path consistent with the
     * count.
     */
    public void setLocalArticleDraftCoverPath(String localArticleDraftCoverPath) {
        this.localArticleDraftCoverPath = TextUtil.filterNull(localArticleDraftCoverPath);
    }

    public void setNickname(String nickname) {
        this.nickname = TextUtil.filterNull(nickname);
    }

    public void setPost_like(String post_like) {
        this.post_like = TextUtil.filterNull(post_like);
    }

    public void setPost_rec(String post_rec) {
        this.post_rec = TextUtil.filterNull(post_rec);
    }

    public void setUser_cover(String user_cover) {
        this.user_cover = TextUtil.filterNull(user_cover);
    }

    public void setUser_id(String user_id) {
        this.user_id = TextUtil.filterNull(user_id);
    }

    public void setUser_sign(String user_sign) {
        this.user_sign = TextUtil.filterNull(user_sign);
    }

    

}
