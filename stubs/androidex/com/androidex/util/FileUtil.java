// Stand-in for the androidex file helper.
package com.androidex.util;

import java.io.File;

public final class FileUtil {

    private FileUtil() {
    }

    public static boolean delete(File file) {
        return file != null && file.delete();
    }
}
