/*
 * ApiCallback that only keeps its WishEditAct and passes the result class up; it overrides no
 * handler, so replies get the base class behaviour.
 */
package com.valrabex.bt.activity.personal;

import com.valrabex.lib.http.ApiCallback;

/**
 * Reply to the default folder's first products, loaded when a folder is created; the editor
 * shows nothing of them.
 */
class DefaultFolderProductsCallback extends ApiCallback {

    final WishEditAct owner;

    DefaultFolderProductsCallback(WishEditAct owner, Class resultClass) {
        super(resultClass);
        this.owner = owner;
    }
}
