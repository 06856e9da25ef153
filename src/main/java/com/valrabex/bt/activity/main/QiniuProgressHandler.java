package com.valrabex.bt.activity.main;

import com.androidex.util.DebugUtil;
import com.qiniu.android.storage.UpProgressHandler;

class QiniuProgressHandler implements UpProgressHandler
{
    final PersonalFra personalFra;

    QiniuProgressHandler(PersonalFra fra)
    {
        super();
        personalFra = fra;
    }

    @Override
    public void progress(String s, double d)
    {
        if (DebugUtil.isDebug())
            DebugUtil.log("qiniu", (new StringBuilder()).append(s).append(": ").append(d).toString());
    }
}
