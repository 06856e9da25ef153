// Stand-in for the androidex asset helper: copies a file out of the app's assets.
package com.androidex.util;

import com.androidex.app.ExApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetUtil {

    private AssetUtil() {
    }

    /** True when the asset was copied in full to the path. */
    public static boolean copyAsset(String assetName, String destPath) {
        try (InputStream in = ExApplication.getContext().getAssets().open(assetName);
             OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
