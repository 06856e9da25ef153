/*
 * Handles a pick in the server switch dialog. The item's position selects a value for the global
 * ApiConfig.API_HOST. Then the dialog closes, the data cache and current user are cleared, and a
 * logout broadcast goes out through the tab bar's activity.
 */
package com.valrabex.bt.activity.main;

import android.content.Intent;
import android.view.View;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.config.ApiConfig;
import com.valrabex.bt.dialog.CommentMenuDialog;
import com.valrabex.bt.dialog.CommentMenuListener;

class ServerSwitchListener implements CommentMenuListener
{
    final CommentMenuDialog dialog;
    final MainTabBar tabBar;

    ServerSwitchListener(MainTabBar tabBar, CommentMenuDialog dialog)
    {
        this.tabBar = tabBar;
        this.dialog = dialog;
    }

    @Override
    public void onMenuItemClick(int position, String item, View view)
    {
        // An unlisted position leaves the host unchanged, but the cache is still cleared and the
        // user still dropped.
        switch(position)
        {
            // Positions follow the item order built in showServerSwitchDialog.
            case 0:
                ApiConfig.API_HOST = "http://dev.api.example/";
                break;
            case 1:
                ApiConfig.API_HOST = "http://test.api.example/";
                break;
            case 2:
                ApiConfig.API_HOST = "http://203.0.113.38/";
                break;
            case 3:
                ApiConfig.API_HOST = "http://api.example/";
                break;
        }

        dialog.dismiss();
        // Cached data and the user are dropped so nothing from the previous host carries over.
        BtApp.getDataCache().clear();
        BtApp.getUserManager().clearUser();

        Intent intent = new Intent();
        intent.setAction("com.valrabex.bt.logout");
        intent.putExtra("msg", "");
        tabBar.getActivity().sendBroadcast(intent);
    }
}
