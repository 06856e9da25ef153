/*
 * Item-click listener that passes the tapped recommended post's position to
 * CommunityFra.onRecommendPostClick; the view is dropped.
 */
package com.valrabex.bt.activity.main;

import android.view.View;

import com.androidex.adapter.OnItemViewClickListener;

class CommunityPostClickListener
    implements OnItemViewClickListener
{
    final CommunityFra communityFra;

    CommunityPostClickListener(CommunityFra fra)
    {
        super();
        communityFra = fra;
    }

    @Override
    public void onItemViewClick(int i, View view)
    {
        communityFra.onRecommendPostClick(i);
    }
}
