package com.valrabex.bt.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeBroadcastReceiver extends BroadcastReceiver
{
    final HomeFra home;

    HomeBroadcastReceiver(HomeFra fra)
    {
        super();
        home = fra;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (!home.isFinishing())
            home.handleIntent(intent);
    }
}
