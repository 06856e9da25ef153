/*
 * Holds process-wide static settings: the API host, a path prefix, the upload SDK configuration
 * built from the host, and flags that screens set and read to know they must reload. None of these
 * fields is final, so any code may change them while the app runs.
 */
package com.valrabex.bt.config;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;

/**
 * Where the API lives. The host is the "bt.api.host" setting (a system property) when one is
 * given, else the app's own server; the server switch changes it while the app runs.
 */
public class ApiConfig {

    /**
     * Read once, when the class loads. After that only assignments to this field change the host.
     */
    public static String API_HOST = System.getProperty("bt.api.host", "http://api.example/");

    /** A path prefix the search hot tags are asked under; none by default. */
    public static String API_PREFIX = "";

    /** The upload SDK's settings: its uploads go to the API host. */
    public static Configuration uploadConfig() {
        // Each call builds a new Configuration from the host as it is at that moment, so a host
        // switch affects only later calls. The same address is used for both addresses of the
        // zone.
        ServiceAddress host = new ServiceAddress(API_HOST);
        return new Configuration.Builder().zone(new Zone(host, host)).build();
    }

    /** Set when a post was deleted, so post lists shown elsewhere know to reload. */
    public static boolean postListChanged;
    /** The personal centre reloads the user's info when it shows next; true until the first load. */
    public static boolean needRefresh = true;

    /** Set when a wish folder was deleted. */
    public static boolean folderDeleted;

    /** Set when a like changed on a topic screen. */
    public static boolean likeStateChanged;
}
