/*
 * HTTP callback for liking a product in a single-product topic. Every failure shows the same
 * network-error toast and ignores the status code and content. A success is handed to
 * onLikeResult, which a subclass overrides to act on it.
 */
package com.valrabex.bt.activity.topic;

import com.androidex.util.ToastUtil;
import com.valrabex.lib.http.HttpCallback;

class SingleProductLikeCallback extends HttpCallback {

	final TopicInfoSingleProductFragment fragment;

	SingleProductLikeCallback(TopicInfoSingleProductFragment fragment,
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
		// The result is cast to Result; onLikeResult is empty here, so success has no
		// effect unless overridden.
		onLikeResult((com.valrabex.bt.bean.common.Result) result);
	}

	public void onLikeResult(
			com.valrabex.bt.bean.common.Result result) {
	}
}
