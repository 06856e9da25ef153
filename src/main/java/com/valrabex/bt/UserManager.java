/*
 * Keeps the user as one JSON string under the key user in the private bt_user preferences, written
 * with fastjson and parsed on each read. getLoginUser and the sign-out path in BtApp build on
 * getUser and clearUser.
 */
package com.valrabex.bt;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.valrabex.BanTang.bean.User;

/**
 * The one store of the signed-in user, saved across starts.
 */
public class UserManager {

    private final SharedPreferences prefs;

    UserManager(Context context) {
        prefs = context.getSharedPreferences("bt_user", Context.MODE_PRIVATE);
    }

    /** The current user, never null: a logged-out one when nobody is signed in. */
    public User getUser() {
        String json = prefs.getString("user", null);
        // Each call parses afresh and returns a new object, so changing a returned User changes
        // nothing until saveUser stores it.
        return json == null ? new User() : JSON.parseObject(json, User.class);
    }

    /** The signed-in user, or null when logged out. */
    public User getLoginUser() {
        User user = getUser();
        return user.isLogin() ? user : null;
    }

    public void saveUser(User user) {
        prefs.edit().putString("user", JSON.toJSONString(user)).apply();
    }

    public void clearUser() {
        prefs.edit().remove("user").apply();
    }
}
