package com.valrabex.bt.activity.main;

import android.widget.PopupWindow;

class PopupDismissListener
    implements PopupWindow.OnDismissListener
{
    final UnreadBadgeView header;

    PopupDismissListener(UnreadBadgeView unreadbadgeview)
    {
        super();
        header = unreadbadgeview;
    }

    @Override
    public void onDismiss()
    {
        header.fadeOutMask();
    }
}
