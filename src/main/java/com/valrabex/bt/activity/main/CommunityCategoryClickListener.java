package com.valrabex.bt.activity.main;

import android.view.View;

import com.androidex.adapter.OnItemViewClickListener;

class CommunityCategoryClickListener
    implements OnItemViewClickListener
{
    final CommunityFra communityFra;

    CommunityCategoryClickListener(CommunityFra fra)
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
