/*
 * Loads the current user's avatar through the shared async image loader and reports the outcome to
 * one callback. The loading flag is set on start and cleared on finish. It keeps loadAvatar from
 * queueing a second request and lets cancelLoad act only while a request is in flight.
 */
package com.valrabex.bt.activity.main;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.asyncimage.ImageLoadListener;
import com.valrabex.bt.BtApp;

public class AvatarImageLoader implements ImageLoadListener
{
    private AvatarLoadCallback callback;
    private boolean loading;

    public AvatarImageLoader(AvatarLoadCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onLoadStart(String url, int index)
    {
        loading = true;
    }

    @Override
    public void onLoadFinish(String url, boolean success)
    {
        loading = false;

        // A failed load reports null to the callback instead of the URL.
        if(!success)
            url = null;

        if(callback != null)
            callback.onAvatarLoaded(url);
    }

    public boolean loadAvatar()
    {
        if(loading == false)
            AsyncImageView.getLoader().load(BtApp.getUserManager().getUser().getAvatar(), this);

        return true;
    }

    public void cancelLoad()
    {
        if(loading)
            AsyncImageView.getLoader().cancel(BtApp.getUserManager().getUser().getAvatar(), this);
    }

    @Override
    public void onLoadProgress(String url, int index)
    {
    }
}
