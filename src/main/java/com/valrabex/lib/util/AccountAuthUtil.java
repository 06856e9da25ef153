/*
 * Produces a signature by hashing the account and the secret, joined with no separator, as UTF-8
 * bytes with MD5. The result is 32 lower-case hex characters.
 */
package com.valrabex.lib.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs the account fields of a sign-in request (account_auth).
 */
public final class AccountAuthUtil {

    private AccountAuthUtil() {
    }

    /** The lower-case MD5 hex of the account and its secret joined. */
    public static String createAuth(String account, String secret) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((account + secret).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into the range 0-255, and %02x pads to
                // two digits, so -1 prints as ff and 5 prints as 05.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this rethrow is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
