package com.valrabex.bt.trade;

import android.content.Context;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.InitResultCallback;

/**
 * 阿里百川SDK初始化: started once with the app; trades go through the SDK only once it is ready.
 */
public class AliSdkManager implements InitResultCallback {

    private boolean initSuccess;

    public AliSdkManager(Context context) {
        AlibabaSDK.asyncInit(context, this);
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    @Override
    public void onSuccess() {
        initSuccess = true;
    }

    @Override
    public void onFailure(int code, String msg) {
        initSuccess = false;
    }
}
