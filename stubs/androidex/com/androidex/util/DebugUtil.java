// Stand-in for the androidex debug log: logs only when the app is built debuggable.
package com.androidex.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.androidex.app.ExApplication;

public final class DebugUtil {

    private static final String TAG = "androidex";

    private DebugUtil() {
    }

    public static boolean isDebug() {
        Context context = ExApplication.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logError(String tag, String msg) {
        if (isDebug()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
