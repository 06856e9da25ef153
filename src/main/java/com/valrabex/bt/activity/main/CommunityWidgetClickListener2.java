package com.valrabex.bt.activity.main;

import android.view.View;

import com.androidex.widget.OnWidgetViewClickListener;

class CommunityWidgetClickListener2
    implements OnWidgetViewClickListener
{
    final CommunityFra communityFra;

    CommunityWidgetClickListener2(CommunityFra fra)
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
