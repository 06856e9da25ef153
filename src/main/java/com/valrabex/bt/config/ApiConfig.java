package com.valrabex.bt.config;

/**
 * Where the API lives. The host is the "bt.api.host" setting (a system property) when one is
 * given, else the app's own server; the server switch changes it while the app runs.
 */
public class ApiConfig {

    public static String API_HOST = System.getProperty("bt.api.host", "http://api.example/");

    /** Set when a post was deleted, so post lists shown elsewhere know to reload. */
    public static boolean postListChanged;
}
