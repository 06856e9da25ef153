// Stand-in for the androidex start-up helpers: they note the device and screen the app starts on.
package com.androidex.util;

import android.util.DisplayMetrics;
import android.util.Log;

import com.androidex.app.ExApplication;

public final class StartupUtil {

    private static final String TAG = "StartupUtil";

    private StartupUtil() {
    }

    public static void initDeviceInfo() {
        Log.i(TAG, "device " + DeviceUtil.getDeviceInfo() + ", Android " + DeviceUtil.getOsVersion());
    }

    public static void initScreenInfo() {
        DisplayMetrics metrics = ExApplication.getContext().getResources().getDisplayMetrics();
        Log.i(TAG, "screen " + metrics.widthPixels + "x" + metrics.heightPixels + " @" + metrics.density);
    }
}
