package com.valrabex.bt.trade;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;

import com.androidex.app.ExApplication;

/**
 * What the app asks of the device it runs on.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** Whether the system itself is in night mode. */
    public static boolean isSystemNightMode() {
        int mode = ExApplication.getContext().getResources().getConfiguration().uiMode;
        return (mode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Whether the device counts itself as low on memory. */
    public static boolean isLowEndDevice() {
        ActivityManager manager = (ActivityManager) ExApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        return manager.isLowRamDevice();
    }
}
