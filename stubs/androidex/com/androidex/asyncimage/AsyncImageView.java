// Stand-in for the androidex AsyncImageView: an ImageView that loads its picture from an http
// address or a local file off the main thread, scaled down to the size asked for, with a memory
// cache shared by all views; it can also fetch a picture into a file without a view (getLoader).
package com.androidex.asyncimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.androidex.app.ExApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class AsyncImageView extends ImageView {

    private static final ThreadPoolExecutor LOADER = (ThreadPoolExecutor) Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Loader FILE_LOADER = new Loader();
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };

    private final Path clipPath = new Path();
    private String url;
    private int loadWidth;
    private int loadHeight;
    private int defaultResId;
    private boolean fadeInEnabled = true;
    private boolean circleEnabled;
    private boolean cornerEnabled;
    private boolean cacheEnabled = true;
    private boolean autoRecycle = true;
    private boolean autoLoad = true;
    private boolean recycled;
    private AsyncImageListener asyncImageListener;
    private ImageProcessor imageProcessor;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFadeInEnabled(boolean fadeInEnabled) {
        this.fadeInEnabled = fadeInEnabled;
    }

    /** Shows the picture cropped to a circle. */
    public void setCircleEnabled(boolean circleEnabled) {
        this.circleEnabled = circleEnabled;
        invalidate();
    }

    /** Shows the picture with rounded corners. */
    public void setCornerEnabled(boolean cornerEnabled) {
        this.cornerEnabled = cornerEnabled;
        invalidate();
    }

    /** Whether loads read and fill the shared memory cache. */
    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /** Whether the picture is dropped when the view leaves its window. */
    public void setAutoRecycle(boolean autoRecycle) {
        this.autoRecycle = autoRecycle;
    }

    /** Whether a dropped picture is loaded again when the view comes back to a window. */
    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setImageProcessor(ImageProcessor imageProcessor) {
        this.imageProcessor = imageProcessor;
    }

    public void setAsyncImageListener(AsyncImageListener listener) {
        this.asyncImageListener = listener;
    }

    /**
     * Drops the picture (the default one stays); with forget, a load still under way is not shown
     * either, and the listener hears of it as a finished load: the view shows what it was meant to
     * (a topic's share picture counts its cleared product pictures among the loaded ones).
     */
    public void clearImage(boolean forget) {
        String forgotten = url;
        if (forget) {
            url = null;
        }
        showDefault();
        if (forget) {
            notifyLoaded(forgotten, true);
        }
    }

    private void showDefault() {
        if (defaultResId != 0) {
            setImageResource(defaultResId);
        } else {
            setImageDrawable(null);
        }
    }

    /** Empties the memory cache shared by all views. */
    public static void clearCache() {
        MEMORY.evictAll();
    }

    /** Drops the loads still waiting for a thread (a view whose load is dropped shows no new picture). */
    public static void clearLoadingQueue() {
        LOADER.getQueue().clear();
    }

    /** The loader that fetches pictures into files without a view. */
    public static Loader getLoader() {
        return FILE_LOADER;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoRecycle && url != null) {
            recycled = true;
            setImageDrawable(null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (recycled && autoLoad && url != null) {
            loadImage(url, loadWidth, loadHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!circleEnabled && !cornerEnabled) {
            super.onDraw(canvas);
            return;
        }
        int width = getWidth();
        int height = getHeight();
        clipPath.reset();
        if (circleEnabled) {
            clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            float radius = 4 * getResources().getDisplayMetrics().density;
            clipPath.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    /** Loads the picture at the address, scaled to fit the screen. */
    public void loadImage(String imageUrl) {
        loadImage(imageUrl, getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
    }

    /** Loads the picture, showing the drawable resId while it loads, when it fails or has no address. */
    public void loadImageWithDefault(String imageUrl, int resId) {
        defaultResId = resId;
        loadImage(imageUrl);
    }

    /** Loads the picture at the address (http or a file path), scaled to fit width x height. */
    public void loadImage(final String imageUrl, final int width, final int height) {
        recycled = false;
        if (imageUrl == null || imageUrl.isEmpty()) {
            clearImage(true);
            return;
        }
        url = imageUrl;
        loadWidth = width;
        loadHeight = height;
        final ImageProcessor processor = imageProcessor;
        final boolean useCache = cacheEnabled;
        final String key = imageUrl + "#" + width + "x" + height
                + (processor == null ? "" : "#" + processor.getClass().getName());
        Bitmap cached = useCache ? MEMORY.get(key) : null;
        if (cached != null) {
            setImageBitmap(cached);
            notifyLoaded(imageUrl, true);
            return;
        }
        showDefault();
        LOADER.execute(() -> {
            Bitmap decoded = decode(imageUrl, width, height);
            if (decoded != null && processor != null) {
                decoded = processor.processBitmap(key, decoded);
            }
            final Bitmap bitmap = decoded;
            if (bitmap != null && useCache) {
                MEMORY.put(key, bitmap);
            }
            MAIN.post(() -> {
                if (!imageUrl.equals(url)) {
                    return;
                }
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                    if (fadeInEnabled) {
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

    /** Fetches pictures into local files and tells an ImageLoadListener the file's path. */
    public static class Loader {

        private final Map<ImageLoadListener, String> pending = new HashMap<>();

        public void load(final String imageUrl, final ImageLoadListener listener) {
            pending.put(listener, imageUrl);
            listener.onLoadStart(imageUrl, 0);
            LOADER.execute(() -> {
                final String path = fetchToFile(imageUrl);
                MAIN.post(() -> {
                    if (imageUrl.equals(pending.get(listener))) {
                        pending.remove(listener);
                        listener.onLoadFinish(path, path != null);
                    }
                });
            });
        }

        /** The listener is no longer told of that load. */
        public void cancel(String imageUrl, ImageLoadListener listener) {
            if (imageUrl != null && imageUrl.equals(pending.get(listener))) {
                pending.remove(listener);
            }
        }

        private static String fetchToFile(String imageUrl) {
            if (imageUrl == null || imageUrl.isEmpty()) {
                return null;
            }
            if (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
                File file = new File(imageUrl.startsWith("file://") ? imageUrl.substring(7) : imageUrl);
                return file.isFile() ? file.getPath() : null;
            }
            File dir = new File(ExApplication.getContext().getCacheDir(), "asyncimage");
            File file = new File(dir, Integer.toHexString(imageUrl.hashCode()));
            try {
                byte[] data = read(imageUrl);
                dir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                }
                return file.getPath();
            } catch (IOException e) {
                return null;
            }
        }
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
