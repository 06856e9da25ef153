package com.valrabex.bt.activity.main;

/**
 * MainTabBar treats a true result from either method as blocking that tab.
 */
public interface TabGuard
{
    public boolean canOpenPersonalTab();
    public boolean canOpenMessageTab();
}
