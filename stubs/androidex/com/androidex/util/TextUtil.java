// Stand-in for the androidex text helpers.
package com.androidex.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Null or only white space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The text, or "" for null. */
    public static String filterNull(String text) {
        return text == null ? "" : text;
    }

    /** {"2", "5"} with ',' gives "2,5"; null gives "". */
    public static String join(String[] parts, char separator) {
        return parts == null ? "" : String.join(String.valueOf(separator), parts);
    }

    /** A price with two decimals ("12.5" gives "12.50"); text that is no number stays as it is. */
    public static String toPrice(String price) {
        try {
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return filterNull(price);
        }
    }
}
