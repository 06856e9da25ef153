/*
 * Holds the signed-in user's id, token, nickname and avatar as strings. UserManager saves it as
 * JSON and reads it back, and whether anyone is signed in rests only on the token.
 */
package com.valrabex.BanTang.bean;

import java.io.Serializable;

/**
 * The signed-in user as the server gives it at login and the app stores it. A user with no
 * access token is the logged-out one.
 */
public class User implements Serializable {

    private String user_id = "";
    private String access_token = "";
    private String nickname = "";
    private String avatar = "";

    /**
     * A null token and an empty token both count as logged out. Every field starts as an empty
     * string, so a new User is logged out.
     */
    public boolean isLogin() {
        return access_token != null && !access_token.isEmpty();
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
