package com.valrabex.bt.activity.main;

import android.view.View;

class CommunityHeaderClickListener
    implements android.view.View.OnClickListener
{
    final CommunityFra communityFra;

    CommunityHeaderClickListener(CommunityFra fra)
    {
        super();
        communityFra = fra;
    }

    @Override
    public void onClick(View view)
    {
        communityFra.openAllArticles();
    }
}
