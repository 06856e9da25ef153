/*
 * Stops the personal center's pull-to-refresh once the current tab's list finishes its refresh,
 * reaching the layout through ScrollStateCallback's owner.
 */
package com.valrabex.bt.activity.main;

import com.valrabex.bt.activity.aframe.OnRefreshCompleteListener;

class RefreshCallback implements OnRefreshCompleteListener
{
    final ScrollStateCallback owner;

    RefreshCallback(ScrollStateCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void onRefreshComplete()
    {
        owner.owner.scrollLayout.stopRefresh();
    }
}
