/*
 * Group-list base that shows groups with cover images. initContentView pads the list and installs
 * a GroupCoverAdapter with this fragment as its item-click listener, and a click opens the group's
 * detail screen by id. The adapter lookup chains getAdapter to getGroupCoverAdapter, then to
 * GroupListBaseFra.getGroupAdapter and the frame's adapter, and casts it down to
 * GroupCoverAdapter.
 */
package com.valrabex.bt.fragment.community.group;

import android.view.View;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.util.DensityUtil;
import com.valrabex.bt.activity.community.group.GroupDetailAct;
import com.valrabex.bt.adapter.community.group.GroupAdapter;
import com.valrabex.bt.adapter.community.group.GroupCoverAdapter;
import com.valrabex.bt.bean.community.group.GroupInfo;

/**
 * 小组列表有图数据基类.
 */
public abstract class GroupListCoverBaseFra<T> extends GroupListBaseFra<T> implements OnItemViewClickListener
{

    @Override
    protected GroupAdapter getGroupAdapter()
    {
        return getGroupCoverAdapter();
    }

    protected GroupCoverAdapter<? extends GroupInfo> getGroupCoverAdapter()
    {
        // Calls super explicitly, because calling this class's getGroupAdapter would come straight
        // back here and recurse.
        return (GroupCoverAdapter<? extends GroupInfo>) super.getGroupAdapter();
    }
    @Override
    public void onItemViewClick(int position, View v)
    {
        GroupInfo groupInfo = getGroupCoverAdapter().getItem(position);
        // A null item opens nothing.
        if (groupInfo != null)
        {
            GroupDetailAct.start(getActivity(), groupInfo.getId());
        }
    }

    @Override
    protected void initContentView()
    {
        // Padding is given as 10 and 5 scaled dp and converted to pixels: 10 horizontally and 5
        // vertically.
        setListHorizontalPadding(DensityUtil.dip2px(DensityUtil.scale(10f)));
        setListVerticalPadding(DensityUtil.dip2px(DensityUtil.scale(5f)));

        GroupCoverAdapter adapter = new GroupCoverAdapter();
        adapter.setOnItemViewClickListener(this);
        getXListView().setAdapter(adapter);
    }

    @Override
    protected AdapterBase getAdapter()
    {
        return getGroupCoverAdapter();
    }
}
