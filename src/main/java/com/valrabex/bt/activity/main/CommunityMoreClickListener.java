/*
 * Plain view click listener that ignores which view was tapped and always calls
 * CommunityFra.openAllArticles.
 */
package com.valrabex.bt.activity.main;

import android.view.View;

class CommunityMoreClickListener
    implements android.view.View.OnClickListener
{
    final CommunityFra communityFra;

    CommunityMoreClickListener(CommunityFra fra)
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
