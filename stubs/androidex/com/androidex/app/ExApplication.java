// Stand-in for the androidex application base: keeps the application context that the
// library's context-free helpers (DensityUtil, ToastUtil, StorageUtil, ...) work with.
package com.androidex.app;

import android.app.Application;
import android.content.Context;

public class ExApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        context = getApplicationContext();
        super.onCreate();
    }

    public static Context getContext() {
        return context;
    }
}
