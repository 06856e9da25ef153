/*
 * Widget click listener that hands the clicked view, unchanged, to
 * CommunityFra.onFollowGroupClick.
 */
package com.valrabex.bt.activity.main;

import android.view.View;

import com.androidex.widget.OnWidgetViewClickListener;

class CommunityDrawerClickListener
    implements OnWidgetViewClickListener
{
    final CommunityFra communityFra;

    CommunityDrawerClickListener(CommunityFra fra)
    {
        super();
        communityFra = fra;
    }

    @Override
    public void onWidgetViewClick(View view)
    {
        communityFra.onFollowGroupClick(view);
    }
}
