package com.valrabex.bt.trade;

import com.valrabex.bt.BtApp;

/**
 * Placeholder for the account issue (3), which owns this class: whether a user is signed in.
 */
public class LoginUtil {

    public static boolean isLogin() {
        return BtApp.getUserManager().getUser().isLogin();
    }
}
