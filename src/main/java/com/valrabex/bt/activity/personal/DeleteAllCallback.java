/*
 * Callback for the folder delete request made from TabContentWishFra. A failure shows the server's
 * message; a reply whose Result reports success removes the folder from the tab's list.
 */
package com.valrabex.bt.activity.personal;

import com.androidex.util.ToastUtil;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.lib.http.ApiCallback;

/**
 * The folder is gone on the server (deleted with its products, or emptied into the default
 * folder first): it leaves the wish tab's list.
 */
class DeleteAllCallback extends ApiCallback {

    final TabContentWishFra owner;
    final Folder folder;

    DeleteAllCallback(TabContentWishFra owner, Class resultClass, Folder folder) {
        super(resultClass);
        this.owner = owner;
        this.folder = folder;
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onTaskResult(Object result) {
        // The cast needs the result class to be Result or a subclass. An unsuccessful reply leaves
        // the list unchanged and shows no message.
        if (((Result) result).isSucess()) {
            owner.removeFolderFromList(folder);
        }
    }
}
