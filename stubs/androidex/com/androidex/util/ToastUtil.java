// Stand-in for the androidex toast helper: short toasts on the application context, from any thread.
package com.androidex.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.androidex.app.ExApplication;

public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(int resId) {
        showToast(ExApplication.getContext().getString(resId));
    }

    public static void showToast(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ExApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showToast(text));
        }
    }
}
