/*
 * Swaps the title bar's like and share icons between two drawable sets as the scroll-driven alpha
 * crosses 122: values above 122 pick one set, and values at or below it pick the other.
 */
package com.valrabex.bt.activity.topic;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.helper.LikeCountListener;

class LikeCountBarListener implements LikeCountListener {

	final TopicDetailAct activity;

	LikeCountBarListener(TopicDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollPositionChanged(int alpha) {
		// For example, 123 selects the cc, bY and cf icons, while 122 selects cd, bZ and cg.
		if (alpha > 122) {
			// The like icon only changes while no topic is loaded or the topic is not liked, so a
			// liked topic keeps its current like icon.
			if (activity.topicInfo == null || !activity.topicInfo.islike()) {
				activity.likeButton.setImageResource(DrawableIds.cc);
			}
			activity.shareButton.setImageResource(DrawableIds.bY);
			activity.shareImageButton.setImageResource(DrawableIds.cf);
		} else {
			if (activity.topicInfo == null || !activity.topicInfo.islike()) {
				activity.likeButton.setImageResource(DrawableIds.cd);
			}
			activity.shareButton.setImageResource(DrawableIds.bZ);
			activity.shareImageButton.setImageResource(DrawableIds.cg);
		}
	}
}
