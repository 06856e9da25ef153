// Stand-in for the androidex clipboard helper.
package com.androidex.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.androidex.app.ExApplication;

public final class ClipboardUtil {

    private ClipboardUtil() {
    }

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) ExApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
