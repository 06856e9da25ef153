// Stand-in for the androidex number helpers: parsing with a default for null or bad text.
package com.androidex.util;

public final class NumberUtil {

    private NumberUtil() {
    }

    public static int parseInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String text, long defaultValue) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
