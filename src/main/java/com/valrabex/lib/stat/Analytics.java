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
}
