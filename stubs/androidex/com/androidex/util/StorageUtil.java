// Stand-in for the androidex storage helpers: files in the app's cache and files folders.
package com.androidex.util;

import android.content.Context;

import com.androidex.app.ExApplication;

import java.io.File;
import java.io.IOException;

public final class StorageUtil {

    private StorageUtil() {
    }

    /** The external cache folder, or the internal one when there is no external storage. */
    public static File getCacheDir() {
        Context context = ExApplication.getContext();
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /** The named file in the cache folder (not created). */
    public static File getCacheFile(String name) {
        return new File(getCacheDir(), name);
    }

    /** The named file in the cache folder, created empty when absent; null when it can't be. */
    public static File createCacheFile(String name) {
        File file = getCacheFile(name);
        try {
            file.getParentFile().mkdirs();
            return file.exists() || file.createNewFile() ? file : null;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** The named file in the app's private files folder. */
    public static File getFile(String name) {
        return new File(ExApplication.getContext().getFilesDir(), name);
    }
}
