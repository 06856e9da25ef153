package com.valrabex.lib.util;

/**
 * Placeholder for the account issue (3), which owns this class: the account_auth value sent with
 * logins.
 */
public class AccountAuthUtil {

    public static String createAuth(String account, String secret) {
        return Integer.toHexString((account + ":" + secret).hashCode());
    }
}
