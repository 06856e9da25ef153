package com.valrabex.bt.activity.main;

/**
 * MainTabBar opens a tab only when its method returns true.
 */
public interface TabGuard
{
    public boolean canOpenPersonalTab();
    public boolean canOpenMessageTab();
}
