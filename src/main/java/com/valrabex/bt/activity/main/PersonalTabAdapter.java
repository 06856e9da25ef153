package com.valrabex.bt.activity.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.androidex.adapter.ExFragmentPagerStateAdapter;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.personal.TabContentBaseFra;
import com.valrabex.bt.activity.personal.TabContentPublishFra;
import com.valrabex.bt.activity.personal.TabContentTopicFra;
import com.valrabex.bt.activity.personal.TabContentWishFra;

public class PersonalTabAdapter extends ExFragmentPagerStateAdapter<String>
{
    final String userId;

    public PersonalTabAdapter(String userId, Context context, FragmentManager fragmentmanager)
    {
        super(context, fragmentmanager);
        this.userId = userId;
    }

    public TabContentBaseFra getTabFragment(ViewPager viewpager, int i)
    {
        return (TabContentBaseFra)instantiateItem(viewpager, i);
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        super.destroyItem(viewgroup, i, obj);
    }

    @Override
    public Fragment getItem(int i)
    {
        TabContentBaseFra fra;
        switch (i)
        {
        case 0:
            fra = TabContentWishFra.newInstance(getContext(), i, userId);
            break;
        case 1:
            fra = TabContentTopicFra.newInstance(getContext(), i, userId);
            break;
        case 2:
            fra = TabContentPublishFra.newInstance(getContext(), i, userId);
            break;
        default:
            fra = null;
            break;
        }
        return fra;
    }

    @Override
    public int getItemPosition(Object obj)
    {
        if (obj != null && (obj instanceof BtHttpFrameXlvFragment))
            ((BtHttpFrameXlvFragment)obj).invalidatePage();
        // The tabs stay: a user info reload redraws them instead of building them again.
        return POSITION_UNCHANGED;
    }

    @Override
    public CharSequence getPageTitle(int i)
    {
        return getDataItem(i);
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        return (TabContentBaseFra)super.instantiateItem(viewgroup, i);
    }
}
