// Stand-in for the androidex image processor: changes a decoded picture before it is cached
// and shown (off the main thread).
package com.androidex.asyncimage;

import android.graphics.Bitmap;

public abstract class ImageProcessor {

    public abstract Bitmap processBitmap(String key, Bitmap bitmap);
}
