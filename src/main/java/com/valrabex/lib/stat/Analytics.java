/*
 * Static logging of statistics events and caught errors under the tag Analytics; all three methods
 * write only to the Android log.
 */
package com.valrabex.lib.stat;

import android.content.Context;
import android.util.Log;

/**
 * Writes the app's statistics events to the log.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void onEvent(Context context, String event) {
        Log.i("Analytics", event);
    }

    /** An event with a label (e.g. the position or title it concerns). */
    public static void onEvent(Context context, String event, String label) {
        // The event and label are joined by one space, so event share with label 3 logs "share 3".
        Log.i("Analytics", event + " " + label);
    }

    /** An error the app caught and went on from. */
    public static void reportError(Context context, Throwable error) {
        Log.e("Analytics", "error", error);
    }
}
