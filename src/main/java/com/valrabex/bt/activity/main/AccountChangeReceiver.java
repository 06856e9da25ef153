/*
 * MainAct registers this receiver for its logout, login and user-change broadcasts, and onReceive
 * hands each intent to MainAct.onAccountChanged, which picks the case by the intent's action.
 */
package com.valrabex.bt.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes every intent it receives to the activity and keeps a strong reference to that activity.
 */
class AccountChangeReceiver extends BroadcastReceiver {
    final MainAct activity;

    AccountChangeReceiver(MainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onAccountChanged(intent);
    }
}
