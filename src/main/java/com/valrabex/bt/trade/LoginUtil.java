package com.valrabex.bt.trade;

import com.valrabex.bt.BtApp;

/**
 * Whether someone is signed in, read from the one user store.
 */
public final class LoginUtil {

    private LoginUtil() {
    }

    public static boolean isLogin() {
        return BtApp.getUserManager().getUser().isLogin();
    }
}
