/*
 * Keeps the splash activity it was created for. Only onTaskResult is overridden, so the
 * device-activated preference is written only when a result arrives, whatever that result holds.
 */
package com.valrabex.bt.activity.launcher;

import com.valrabex.bt.BtApp;
import com.valrabex.lib.http.HttpCallback;

/**
 * Remembers that the server has activated this device, so it is sent once only.
 */
class ActivateCallback extends HttpCallback {

    final SplashActivity activity;

    ActivateCallback(SplashActivity activity, Class resultClass) {
        super(resultClass);
        this.activity = activity;
    }

    @Override
    public void onTaskResult(Object result) {
        BtApp.getPreference().setDeviceActivated(true);
    }
}
