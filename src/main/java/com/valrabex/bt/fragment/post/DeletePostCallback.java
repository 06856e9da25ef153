/*
 * Callback for the delete-post request. On failure it shows the server content as a toast. On a
 * successful Result it removes the item at the stored position from the post adapter's data. If
 * that item is a PostInfo it broadcasts the removal through the fragment, then redraws the list
 * and sets ApiConfig.postListChanged.
 */
package com.valrabex.bt.fragment.post;

import com.androidex.util.ToastUtil;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.config.ApiConfig;
import com.valrabex.lib.http.ApiCallback;

class DeletePostCallback extends ApiCallback {
    final CommentMenuListener owner;
    final int position;

    DeletePostCallback(CommentMenuListener owner, Class resultClass, int position) {
        super(resultClass);
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onTaskFailed(int statusCode, String content) {
        ToastUtil.showToast(content);
    }

    public void handleDeleteResult(Result result) {
        if (result.isSucess()) {
            ToastUtil.showToast("删除成功");
            // Removes the item by the index captured when the menu was opened and casts it to
            // PostBaseType.
            PostBaseType post = (PostBaseType) owner.fragment.getPostAdapter().getData().remove(position);
            if (post instanceof PostInfo) {
                owner.fragment.deletePost((PostInfo) post);
            }
            // Redraws only after the data has changed, so the list matches the shortened data.
            owner.fragment.getPostAdapter().notifyDataSetChanged();
            ApiConfig.postListChanged = true;
        } else {
            // If the Result is not a success, only a toast is shown and the list is left
            // unchanged.
            ToastUtil.showToast("删除失败");
        }
    }

    @Override
    public void onTaskResult(Object result) {
        handleDeleteResult((Result) result);
    }
}
