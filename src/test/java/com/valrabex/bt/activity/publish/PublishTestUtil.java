/*
 * Gives the publishing tests a set of photos. seedPhotos writes PNG files into the app cache,
 * records their paths in Photos.paths, and registers Photos as the provider for the media store
 * authority. Photos answers every query with one row per path, so a photo picker that queries the
 * media store lists the seeded files.
 */
package com.valrabex.bt.activity.publish;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for the publishing tests: pictures written to files and listed there.
 */
public final class PublishTestUtil {

    private PublishTestUtil() {
    }

    /** Writes count pictures (300 x 200) and lists them in the media store; returns their paths. */
    public static List<String> seedPhotos(int count) throws Exception {
        // paths is static and shared by all calls, so it is cleared first, and each call replaces
        // the list instead of adding to it.
        Photos.paths.clear();
        for (int i = 0; i < count; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Blank 300x200 bitmaps are written, so the files decode at the same size that
                // query reports.
                Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Photos.paths.add(file.getPath());
        }
        // The provider is registered after paths is filled. The returned list is the same shared
        // object the provider reads.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        return Photos.paths;
    }

    public static class Photos extends ContentProvider {

        static final List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row is the path, then width 300, then height 200, so callers must ask for three
            // columns in that order. Uri, selection and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[]{path, 300, 200});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // There is nothing to set up, since the data lives in paths.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
