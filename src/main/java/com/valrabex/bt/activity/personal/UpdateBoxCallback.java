/*
 * Handles WishEditAct's save response. A non-null defaultFolder on the owner marks a new folder,
 * and the result is passed as an EditBoxId to broadcastAddFolder. Otherwise the owner's folder
 * takes the saved title and description, is broadcast, and is returned as RESULT_OK, which
 * ProductLikesAct.onFolderEdited reads when it started the editor. The editor finishes after
 * either branch; a failure only shows the message and leaves it open.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;

import com.androidex.util.ToastUtil;
import com.valrabex.bt.bean.EditBoxId;
import com.valrabex.lib.http.ApiCallback;

/**
 * The folder was saved: a new one is announced; an edited one takes the new title and description,
 * is announced and handed back. The editor closes either way.
 */
class UpdateBoxCallback extends ApiCallback {

    final WishEditAct owner;
    final String title;
    final String desc;

    UpdateBoxCallback(WishEditAct owner, Class resultClass, String title, String desc) {
        super(resultClass);
        this.owner = owner;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onTaskResult(Object result) {
        if (owner.defaultFolder != null) {
            owner.broadcastAddFolder((EditBoxId) result);
        } else {
            owner.folder.setTitle(title);
            owner.folder.setDesc(desc);
            owner.broadcastUpdate();
            owner.setResult(Activity.RESULT_OK, new Intent().putExtra("folder", owner.folder));
        }
        owner.finish();
    }
}
