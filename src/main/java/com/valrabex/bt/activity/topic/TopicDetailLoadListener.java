/*
 * Drives the detail activity's share-image flow. When binding finishes, it clears the async image
 * cache and shows loading. When the image is saved, it hides loading and removes the detail view
 * before sharing.
 */
package com.valrabex.bt.activity.topic;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.share.ShareUtil;
import com.androidex.util.TextUtil;
import com.androidex.util.ToastUtil;
import com.valrabex.bt.activity.topic.detail.ShareImageListener;
import com.valrabex.bt.trade.AppConfig;

class TopicDetailLoadListener implements ShareImageListener {

	final TopicDetailAct activity;

	TopicDetailLoadListener(TopicDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onBindFinished() {
		AsyncImageView.clearCache();
		activity.showLoading();
	}

	@Override
	public void onShareImageSaved(String path) {
		activity.hideLoading();
		activity.removeDetailView();
		// A null or empty path gives a timeout toast; otherwise the saved image goes to
		// ShareUtil.share.
		if (TextUtil.isEmpty(path)) {
			ToastUtil.showToast("请求超时，请重试...");
		} else {
			// Sharing passes the WeChat app id from AppConfig together with the saved file path.
			ShareUtil.share(activity, AppConfig.wechatAppId, path);
		}
	}
}
