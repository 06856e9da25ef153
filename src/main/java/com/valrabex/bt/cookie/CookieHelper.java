/*
 * Writes the signed-in user's id and access token as web-view cookies for the current API host, or
 * removes every cookie. A single eager instance is shared.
 */
package com.valrabex.bt.cookie;

import android.webkit.CookieManager;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.config.ApiConfig;

/**
 * Hands the signed-in user to the app's web pages as cookies of the API host.
 */
public class CookieHelper {

    private static final CookieHelper instance = new CookieHelper();

    public static CookieHelper getInstance() {
        return instance;
    }

    public void syncUser(User user) {
        CookieManager manager = CookieManager.getInstance();
        // The cookies are tied to API_HOST as it is when this call runs. A later host switch needs
        // syncUser to be called again.
        manager.setCookie(ApiConfig.API_HOST, "user_id=" + user.getUser_id());
        manager.setCookie(ApiConfig.API_HOST, "oauth_token=" + user.getAccess_token());
        // flush() writes the cookies to storage now instead of waiting for the manager's own
        // timing.
        manager.flush();
    }

    public static void clear() {
        // Removes every web-view cookie, not only these two. The null callback means nothing is
        // told when the removal ends.
        CookieManager.getInstance().removeAllCookies(null);
    }
}
