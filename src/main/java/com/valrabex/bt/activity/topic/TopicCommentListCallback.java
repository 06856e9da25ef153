/*
 * HTTP callback for a topic's comment list. A pre-result replaces the fragment's comments, and the
 * final result is appended to them. Both failure and the final result clear the fragment's
 * commentRequest reference.
 */
package com.valrabex.bt.activity.topic;

import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.lib.http.HttpCallback;

import java.util.List;

final class TopicCommentListCallback extends HttpCallback {

	final TopicInfoWebTopFra fragment;

	public TopicCommentListCallback(TopicInfoWebTopFra fragment, Class<?> resultClz) {
		super(resultClz);
		this.fragment = fragment;
	}

	@Override
	public void onTaskPre() {
	}
	
	@Override
	public void onTaskFailed(int statusCode, String content) {
		if (!fragment.isFinishing()) {
		}
		fragment.commentRequest = null;
	}

	@Override
	public void onTaskPreResult(Object result) {
		onCommentsLoaded((List<TopicComment>) result);
	}

	@Override
	public void onTaskResult(Object result) {
		onMoreCommentsLoaded((List<TopicComment>) result);
	}

	public void onCommentsLoaded(List<TopicComment> result) {
		fragment.setComments(result);
	}
	
	public void onMoreCommentsLoaded(List<TopicComment> result) {
		// Appending is skipped once the fragment is finishing, but the request reference is still
		// cleared.
		if (!fragment.isFinishing()) {
			fragment.appendComments(result);
		}
		fragment.commentRequest = null;
	}
}
