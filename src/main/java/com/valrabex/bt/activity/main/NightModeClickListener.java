package com.valrabex.bt.activity.main;

import android.view.View;

import com.valrabex.bt.theme.ThemeManager;

class NightModeClickListener
    implements android.view.View.OnClickListener
{
    final HomeFra home;

    NightModeClickListener(HomeFra fra)
    {
        super();
        home = fra;
    }

    @Override
    public void onClick(View view)
    {
        ThemeManager.getInstance().toggleTheme(home.getActivity());
        home.trackEvent("CLICK_MAIN_TAB_HOME_NIGHT_SWIFT");
    }
}
