/*
 * Reacts to tab changes in the personal center: the selected tab's fragment becomes the scroll
 * layout's scroll target so pulls and collapse follow the visible list, then an event for that tab
 * is logged.
 */
package com.valrabex.bt.activity.main;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
    final PersonalFra owner;

    PageChangeListener(PersonalFra owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        owner.scrollLayout.getHelper().setCurrentScrollableContainer(owner.pagerAdapter.getTabFragment(owner.viewPager, position));

        // Positions 0 to 2 map to the product, topic and publish tabs; other positions log
        // nothing.
        switch (position)
        {
            case 0:
                owner.trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_PRODUCT");
                break;
            case 1:
                owner.trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_TOPIC");
                break;
            case 2:
                owner.trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_PUBLISH");
                break;
        }
    }
}
