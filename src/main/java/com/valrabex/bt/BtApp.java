package com.valrabex.bt;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.androidex.app.ExApplication;
import com.valrabex.BanTang.bean.User;

/**
 * The application: builds the app-wide stores before the first screen and holds the current
 * user.
 */
public class BtApp extends ExApplication {

    private static BtApp instance;
    private static AppPreference preference;
    private static AppManager appManager;
    private static String channelName;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preference = new AppPreference(this);
        appManager = new AppManager();
        channelName = readChannel();
    }

    private String readChannel() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static BtApp getInstance() {
        return instance;
    }

    public static AppPreference getPreference() {
        return preference;
    }

    public static AppManager getAppManager() {
        return appManager;
    }

    public static String getChannelName() {
        return channelName;
    }

    /** The current user, never null: a logged-out one when nobody is signed in. */
    public User getUser() {
        User user = preference.getUser();
        return user == null ? new User() : user;
    }

    /** The signed-in user, or null when logged out. */
    public User getLoginUser() {
        User user = getUser();
        return user.isLogin() ? user : null;
    }
}
