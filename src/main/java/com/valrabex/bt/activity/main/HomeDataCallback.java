package com.valrabex.bt.activity.main;

import com.androidex.util.ToastUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.CommonIds;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.lib.http.HttpCallback;
import com.valrabex.lib.http.HttpResponse;

class HomeDataCallback extends HttpCallback
{
    final HomeFra home;

    HomeDataCallback(HomeFra fra, Class resultClass)
    {
        super(resultClass);
        home = fra;
    }

    @Override
    public void onTaskPre()
    {
    }

    @Override
    public void onTaskFailed(int code, String msg)
    {
        home.scrollLayout.stopRefresh();
        ToastUtil.showToast(CommonIds.toastLoadFailed);
        if (code == HttpResponse.CODE_TOKEN_INVALID)
            BtApp.onTokenInvalid();
    }

    public void renderResult(HomeResult result)
    {
        home.renderResult(result);
        home.scrollLayout.stopRefresh();
    }

    @Override
    public boolean shouldHandle(HttpResponse response)
    {
        return true;
    }

    @Override
    public boolean shouldHandle(Object obj)
    {
        return shouldHandle((HttpResponse)obj);
    }

    public void handleResult(HomeResult result)
    {
        home.handleResult(result);
    }

    @Override
    public void onTaskResultPrepared(Object obj)
    {
        handleResult((HomeResult)obj);
    }

    @Override
    public void onTaskResult(Object obj)
    {
        renderResult((HomeResult)obj);
    }
}
