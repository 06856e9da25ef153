/*
 * Wraps one private SharedPreferences file, bt_preference, with a getter and setter per key; the
 * constructor is package-private and BtApp builds it. Every write uses apply, which updates the
 * in-memory values at once and writes the file in the background. Getters fall back to 0, 0L, an
 * empty string or false when a key was never written.
 */
package com.valrabex.bt;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings and state: launch counters, device activation, the
 * home feed's state and the night mode the user chose.
 */
public class AppPreference {

    private final SharedPreferences prefs;

    AppPreference(Context context) {
        prefs = context.getSharedPreferences("bt_preference", Context.MODE_PRIVATE);
    }

    public int getLaunchDay() {
        return prefs.getInt("launch_day", 0);
    }

    public void setLaunchDay(int day) {
        prefs.edit().putInt("launch_day", day).apply();
    }

    public void setLaunchDayTime(long time) {
        prefs.edit().putLong("launch_day_time", time).apply();
    }

    public long getFirstLaunchTime() {
        return prefs.getLong("first_launch_time", 0L);
    }

    public void setFirstLaunchTime(long time) {
        prefs.edit().putLong("first_launch_time", time).apply();
    }

    /**
     * Reads the counter, then writes it back: from a fresh install the first call stores 1.
     * Because apply updates the in-memory value at once, two calls in a row give 2.
     */
    public void addLaunchCount() {
        prefs.edit().putInt("launch_count", prefs.getInt("launch_count", 0) + 1).apply();
    }

    /** How many times the app was started from its launcher. */
    public int getLaunchCount() {
        return prefs.getInt("launch_count", 0);
    }

    public String getLocalTopicRecIds() {
        return prefs.getString("home_topic_rec_ids", "");
    }

    public String getLocalTopicRecInsertIds() {
        return prefs.getString("home_topic_rec_insert_ids", "");
    }

    public long getHomeRefreshTime() {
        return prefs.getLong("home_refresh_time", 0L);
    }

    /** The home feed's recommended topic ids, where they were inserted, and when it last loaded. */
    public void saveHomeTopicState(String recIds, String recInsertIds, long refreshTime) {
        // All three keys go through one editor, so they are applied together rather than one at a
        // time.
        prefs.edit().putString("home_topic_rec_ids", recIds).putString("home_topic_rec_insert_ids", recInsertIds)
                .putLong("home_refresh_time", refreshTime).apply();
    }

    public boolean isDeviceActivated() {
        return prefs.getBoolean("device_activated", false);
    }

    public void setDeviceActivated(boolean activated) {
        prefs.edit().putBoolean("device_activated", activated).apply();
    }

    public boolean isNightMode() {
        return prefs.getBoolean("night_mode", false);
    }

    public void saveNightMode(boolean nightMode) {
        prefs.edit().putBoolean("night_mode", nightMode).apply();
    }
}
