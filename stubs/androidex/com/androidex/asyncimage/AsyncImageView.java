// Stand-in for the androidex AsyncImageView: an ImageView that loads its picture from an http
// address or a local file off the main thread, scaled down to the size asked for, with a memory
// cache shared by all views.
package com.androidex.asyncimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageView extends ImageView {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };

    private final Handler main = new Handler(Looper.getMainLooper());
    private String url;
    private boolean animEnabled = true;
    private AsyncImageListener asyncImageListener;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimEnabled(boolean animEnabled) {
        this.animEnabled = animEnabled;
    }

    public void setAsyncImageListener(AsyncImageListener listener) {
        this.asyncImageListener = listener;
    }

    /** Drops the picture; with forget, a load still under way is not shown either. */
    public void clearImage(boolean forget) {
        if (forget) {
            url = null;
        }
        setImageDrawable(null);
    }

    /** Loads the picture at the address (http or a file path), scaled to fit width x height. */
    public void loadImage(final String imageUrl, final int width, final int height) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            clearImage(true);
            return;
        }
        url = imageUrl;
        final String key = imageUrl + "#" + width + "x" + height;
        Bitmap cached = MEMORY.get(key);
        if (cached != null) {
            setImageBitmap(cached);
            notifyLoaded(imageUrl, true);
            return;
        }
        LOADER.execute(() -> {
            final Bitmap bitmap = decode(imageUrl, width, height);
            if (bitmap != null) {
                MEMORY.put(key, bitmap);
            }
            main.post(() -> {
                if (!imageUrl.equals(url)) {
                    return;
                }
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                    if (animEnabled) {
                        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                        fadeIn.setDuration(300);
                        startAnimation(fadeIn);
                    }
                }
                notifyLoaded(imageUrl, bitmap != null);
            });
        });
    }

    private void notifyLoaded(String imageUrl, boolean success) {
        if (asyncImageListener != null) {
            asyncImageListener.onImageLoadCompleted(imageUrl, success);
        }
    }

    /** Reads and decodes the picture; null when it can't be had. */
    static Bitmap decode(String imageUrl, int width, int height) {
        byte[] data;
        try {
            data = read(imageUrl);
        } catch (IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static byte[] read(String imageUrl) throws IOException {
        InputStream in;
        HttpURLConnection connection = null;
        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(new File(imageUrl.startsWith("file://") ? imageUrl.substring(7) : imageUrl));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
