package com.valrabex.bt.activity.main;

import android.view.View;

import com.androidex.adapter.OnItemViewClickListener;

class CommunityItemClickListener
    implements OnItemViewClickListener
{
    final CommunityFra communityFra;

    CommunityItemClickListener(CommunityFra fra)
    {
        super();
        communityFra = fra;
    }

    @Override
    public void onItemViewClick(int i, View view)
    {
        communityFra.onCategoryClick(i);
    }
}
