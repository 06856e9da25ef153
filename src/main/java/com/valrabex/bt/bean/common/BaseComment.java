/*
 * Base of Comments: getters read the fields as stored, each string setter stores its value through
 * TextUtil.filterNull, and isReplyComment decides from at_user whether a comment answers someone.
 */
package com.valrabex.bt.bean.common;

import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.community.Author;

import java.io.Serializable;

/**
 * A comment: its author, text and date, the user it answers (at_user) and, locally, the id of the
 * topic or post it belongs to.
 */
public class BaseComment implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String conent = "";
    private String datestr = "";
    private String user_id = "";
    private String nickname = "";
    private String avatar = "";
    /**
     * Unlike the string fields, at_user starts null, and null means the comment answers no one.
     */
    private Author at_user;
    private String localTargetId = "";

    public Author getAt_user() {
        return at_user;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getConent() {
        return conent;
    }

    public String getDatestr() {
        return datestr;
    }

    public String getId() {
        return id;
    }

    public String getLocalTargetId() {
        return localTargetId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * True when the comment answers another user.
     */
    public boolean isReplyComment() {
        // Needs both an at_user and a non-empty user id on it: an at_user whose user_id is empty
        // still counts as no reply, so CommentAdapter shows such a comment without the reply
        // prefix.
        return at_user != null && !TextUtil.isEmpty(at_user.getUser_id());
    }

    public void setAt_user(Author at_user) {
        // Stored as given, without the filtering the string setters use, so null stays null.
        this.at_user = at_user;
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

    public void setConent(String conent) {
        this.conent = TextUtil.filterNull(conent);
    }

    public void setDatestr(String datestr) {
        this.datestr = TextUtil.filterNull(datestr);
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public void setLocalTargetId(String localTargetId) {
        this.localTargetId = TextUtil.filterNull(localTargetId);
    }

    public void setNickname(String nickname) {
        this.nickname = TextUtil.filterNull(nickname);
    }

    public void setUser_id(String user_id) {
        this.user_id = TextUtil.filterNull(user_id);
    }
}
