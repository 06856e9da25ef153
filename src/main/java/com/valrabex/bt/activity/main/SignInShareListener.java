/*
 * Counts a sign-in share tap through the main activity's trackEvent, whatever share item was
 * chosen; it does not act on the item itself.
 */
package com.valrabex.bt.activity.main;

import com.valrabex.bt.dialog.OnShareItemClickListener;
import com.valrabex.bt.dialog.ShareItem;

class SignInShareListener implements OnShareItemClickListener
{
    final MainAct activity;

    SignInShareListener(MainAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onShareItemClick(ShareItem shareItem)
    {
        activity.trackEvent("CLICK_MAIN_SIGN_IN_SHARE");
    }
}
