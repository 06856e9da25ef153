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
    public void progress(String key, double percent)
    {
        if (DebugUtil.isDebug())
            DebugUtil.log("qiniu", (new StringBuilder()).append(key).append(": ").append(percent).toString());
    }
}
