/*
 * Profile of a content author: user_id, username, nickname and avatar, all strings that start
 * empty and are stored through TextUtil.filterNull.
 */
package com.valrabex.bt.bean.community;

import com.androidex.util.TextUtil;

import java.io.Serializable;

/**
 * The user behind a topic, post or comment.
 */
public class Author implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * user_id is what identifies the author; BaseComment.isReplyComment treats an Author with an
     * empty user_id as no user.
     */
    private String user_id = "";
    private String username = "";
    private String nickname = "";
    private String avatar = "";

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

    public void setNickname(String nickname) {
        this.nickname = TextUtil.filterNull(nickname);
    }

    public void setUser_id(String user_id) {
        this.user_id = TextUtil.filterNull(user_id);
    }

    public void setUsername(String username) {
        this.username = TextUtil.filterNull(username);
    }
}
