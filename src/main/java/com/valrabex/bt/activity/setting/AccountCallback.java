/*
 * Gives account requests one shared failure handling: on the token-invalid code it first calls
 * BtApp.onTokenInvalid, and it shows the server's message in every case. Each subclass supplies
 * its own onTaskResult.
 */
package com.valrabex.bt.activity.setting;

import com.androidex.util.ToastUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.lib.http.HttpCallback;
import com.valrabex.lib.http.HttpResponse;

/**
 * Callback of the account requests: a failure shows the server's message, and a refused token
 * signs the user out.
 */
public abstract class AccountCallback extends HttpCallback {

    public AccountCallback(Class<?> resultClass) {
        super(resultClass);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        if (code == HttpResponse.CODE_TOKEN_INVALID) {
            BtApp.onTokenInvalid();
        }
        ToastUtil.showToast(msg);
    }
}
