/*
 * Keeps in memory only the time in ms of the last onAppStart call, so a new process starts over.
 */
package com.valrabex.bt;

/**
 * Keeps when the app was last started from its launcher.
 */
public class AppManager {

    private long startTime;

    public void onAppStart() {
        startTime = System.currentTimeMillis();
    }

    /** When the app was started, in ms; 0 before the first start. */
    public long getStartTime() {
        return startTime;
    }
}
