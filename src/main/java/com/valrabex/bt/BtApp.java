/*
 * Sets up the app-wide singletons once, when the process starts, and hands them out through static
 * getters. Only onCreate assigns those fields, so their getters return null if called before
 * onCreate. onTokenInvalid ties UserManager and the cookie store together for sign-out, and
 * getDataCache exposes HttpTask's shared reply map.
 */
package com.valrabex.bt;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.androidex.app.ExApplication;
import com.androidex.http.task.HttpTask;
import com.valrabex.bt.cache.draft.DraftStore;
import com.valrabex.bt.cache.topic.TopicStore;
import com.valrabex.bt.cookie.CookieHelper;
import com.valrabex.bt.db.TopicReadDao;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.trade.AliSdkManager;
import com.valrabex.bt.trade.DeviceUtil;
import com.valrabex.bt.trade.TradeSyncDao;

import java.util.Map;

/**
 * The application: builds the app-wide stores before the first screen and holds the current
 * user.
 */
public class BtApp extends ExApplication {

    private static AppPreference preference;
    private static UserManager userManager;
    private static AppManager appManager;
    private static String channelName;
    private static TopicReadDao topicReadDao;
    private static AliSdkManager aliSdkManager;
    private static TradeSyncDao tradeSyncDao;
    private static DraftStore draftStore;
    /**
     * Built when the class loads rather than in onCreate, so it exists even before onCreate runs.
     */
    private static final TopicStore topicStore = new TopicStore();

    @Override
    public void onCreate() {
        super.onCreate();
        preference = new AppPreference(this);
        userManager = new UserManager(this);
        appManager = new AppManager();
        channelName = readChannel();
        topicReadDao = new TopicReadDao(this);
        aliSdkManager = new AliSdkManager(this);
        tradeSyncDao = new TradeSyncDao(this);
        draftStore = new DraftStore(this);
        // Night mode is on when either the system or the saved choice says so. A system in day
        // mode with a saved night choice gives night, and a saved day choice cannot turn night off
        // while the system is in night mode.
        ThemeManager.getInstance().setNightMode(DeviceUtil.isSystemNightMode() || preference.isNightMode());
    }

    /**
     * Reads the CHANNEL meta-data entry from the app's own manifest. A missing bundle, a missing
     * key or a failed lookup all give an empty string, never null.
     */
    private String readChannel() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static AppPreference getPreference() {
        return preference;
    }

    public static UserManager getUserManager() {
        return userManager;
    }

    /** The server refused the saved token (code -11): the user is signed out everywhere. */
    public static void onTokenInvalid() {
        // The saved user is dropped first, so anything reacting to the broadcast sees getLoginUser
        // return null; the cookies are cleared before the broadcast goes out.
        userManager.clearUser();
        CookieHelper.clear();
        getContext().sendBroadcast(new Intent("com.valrabex.bt.logout"));
    }

    /** The local article draft. */
    public static DraftStore getDraftStore() {
        return draftStore;
    }

    /** The topics the lists have shown, by id. */
    public static TopicStore getTopicStore() {
        return topicStore;
    }

    /** The server replies kept for requests with a cache key. */
    public static Map<String, String> getDataCache() {
        return HttpTask.getCache();
    }

    public static AppManager getAppManager() {
        return appManager;
    }

    public static TopicReadDao getTopicReadDao() {
        return topicReadDao;
    }

    public static String getChannelName() {
        return channelName;
    }

    public static AliSdkManager getAliSdkManager() {
        return aliSdkManager;
    }

    public static TradeSyncDao getTradeSyncDao() {
        return tradeSyncDao;
    }
}
