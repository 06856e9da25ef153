/*
 * Serves both delete paths. A successful Result calls deleteFolder on the editor, an unsuccessful
 * Result does nothing, and a failed request only shows its message.
 */
package com.valrabex.bt.activity.personal;

import com.androidex.util.ToastUtil;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.http.ApiCallback;

/**
 * The folder is gone on the server (deleted with its products, or emptied into the default folder
 * first): the editor hands the deletion back and closes.
 */
class WishDeleteAllCallback extends ApiCallback {

    final WishEditAct owner;

    WishDeleteAllCallback(WishEditAct owner, Class resultClass) {
        super(resultClass);
        this.owner = owner;
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onTaskResult(Object result) {
        if (((Result) result).isSucess()) {
            owner.deleteFolder();
        }
    }
}
