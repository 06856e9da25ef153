/*
 * Acts on the chosen entry of a comment's menu dialog by matching its text label. Reply opens the
 * comment editor for the topic, copy puts the comment text on the clipboard and shows a toast,
 * report opens ReportAct, and delete asks TopicStateManager to remove the comment.
 */
package com.valrabex.bt.activity.topic;

import android.view.View;

import com.androidex.util.ClipboardUtil;
import com.androidex.util.ToastUtil;
import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.dialog.CommentMenuDialog;
import com.valrabex.bt.dialog.CommentMenuListener;
import com.valrabex.bt.topic.state.TopicStateManager;

class TopicCommentMenuListener implements CommentMenuListener {

	final TopicInfoWebTopFra fragment;
	final TopicComment comment;
	final CommentMenuDialog dialog;

	TopicCommentMenuListener(TopicInfoWebTopFra fragment,
			TopicComment comment, CommentMenuDialog dialog) {
		this.fragment = fragment;
		this.comment = comment;
		this.dialog = dialog;
	}

	@Override
	public void onMenuItemClick(int index, String text,
			View itemView) {
		// A label that matches none of these branches, such as the cancel entry, performs no
		// action.
		if ("回复".equals(text)) {
			fragment.trackAction("click_ReplyComment");
			TopicCommentEditAct.start(fragment.getActivity(), 
					fragment.topicInfo.getId(), comment);
		} else if ("复制".equals(text)) {
			ClipboardUtil.copyText(comment.getConent());
			ToastUtil.showToast("复制成功");
		} else if ("举报".equals(text)) {
			fragment.trackAction("click_ReportComment");
			ReportAct.start(fragment.getActivity(), comment.getId(), 1);
		} else if ("删除".equals(text)) {
			// Delete sends its request before the tracking event, whereas reply and report record
			// the event first.
			TopicStateManager.getInstance().deleteComment(
					fragment.topicInfo.getId(), comment.getId());
			fragment.trackAction("click_DeleteComment");
		} else if ("取消".equals(text)) {
		}
		// Every path, including unmatched labels, ends by dismissing the dialog.
		dialog.dismiss();
	}
}
