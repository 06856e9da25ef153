// Stand-in for the androidex app-info helpers, read from the package manager.
package com.androidex.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.androidex.app.ExApplication;

public final class AppInfoUtil {

    private AppInfoUtil() {
    }

    public static String getAppId() {
        return ExApplication.getContext().getPackageName();
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static long getInstallTime() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0L : info.firstInstallTime;
    }

    private static PackageInfo getPackageInfo() {
        Context context = ExApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
