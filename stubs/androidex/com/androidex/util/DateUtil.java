// Stand-in for the androidex date helpers.
package com.androidex.util;

import java.util.Calendar;

public final class DateUtil {

    private DateUtil() {
    }

    /** Today as a day number, yyyyMMdd in local time. */
    public static int getToday() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
