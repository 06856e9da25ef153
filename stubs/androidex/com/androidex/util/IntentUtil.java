// Stand-in for the androidex intent helpers: open an address in another app.
package com.androidex.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.androidex.app.ExApplication;

public final class IntentUtil {

    private IntentUtil() {
    }

    /** Opens the address (tel:, http:, ...) in the app that handles it. */
    public static void startUri(Uri uri) {
        start(new Intent(Intent.ACTION_VIEW, uri), true);
    }

    /** Opens the web address in the browser, in a task of its own when newTask. */
    public static void startBrowser(String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        start(intent, newTask);
    }

    private static void start(Intent intent, boolean newTask) {
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            ExApplication.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // nothing handles the address
        }
    }
}
