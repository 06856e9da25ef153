/*
 * Adapter item-click listener that passes the clicked banner's position to
 * CommunityFra.onBannerClick; the clicked view is not passed on.
 */
package com.valrabex.bt.activity.main;

import android.view.View;

import com.androidex.adapter.OnItemViewClickListener;

class CommunityBannerClickListener
    implements OnItemViewClickListener
{
    final CommunityFra communityFra;

    CommunityBannerClickListener(CommunityFra fra)
    {
        super();
        communityFra = fra;
    }

    @Override
    public void onItemViewClick(int i, View view)
    {
        communityFra.onBannerClick(i);
    }
}
