/*
 * HTTP callback for unliking a product in a single-product topic. Every failure shows the same
 * network-error toast and ignores the status code and content. A success is handed to
 * onUnlikeResult, which a subclass overrides to act on it.
 */
package com.valrabex.bt.activity.topic;

import com.androidex.util.ToastUtil;
import com.valrabex.lib.http.HttpCallback;

class SingleProductUnlikeCallback extends HttpCallback {

	final TopicInfoSingleProductFragment fragment;

	SingleProductUnlikeCallback(TopicInfoSingleProductFragment fragment,
			Class<?> resultClz) {
		super(resultClz);
		this.fragment = fragment;
	}

	@Override
	public void onTaskFailed(int statusCode, String content) {
		ToastUtil.showToast("网络异常");
	}

	@Override
	public void onTaskResult(Object result) {
		// The result is cast to Result; onUnlikeResult is empty here, so success has no effect
		// unless overridden.
		onUnlikeResult((com.valrabex.bt.bean.common.Result) result);
	}

	public void onUnlikeResult(com.valrabex.bt.bean.common.Result result) {
	}
}
