/*
 * Base for group-list fragments. onActivityCreated runs initFrame after the parent setup, and
 * getAdapter returns whatever getGroupAdapter returns, so a subclass can override getGroupAdapter
 * alone to supply a narrower adapter type.
 */
package com.valrabex.bt.fragment.community.group;

import android.os.Bundle;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.OnItemViewClickListener;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.community.group.GroupAdapter;
import com.valrabex.bt.bean.community.group.GroupInfo;

public abstract class GroupListBaseFra<T> extends BtHttpFrameXlvFragment<T> implements OnItemViewClickListener
{
    protected GroupAdapter<? extends GroupInfo> getGroupAdapter()
    {
        // Calls super.getAdapter so that it does not recurse into this class's own getAdapter
        // override, and assumes the list adapter is a GroupAdapter.
        return (GroupAdapter<? extends GroupInfo>) super.getAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initFrame();
    }

    @Override
    protected AdapterBase getAdapter()
    {
        return getGroupAdapter();
    }
}
