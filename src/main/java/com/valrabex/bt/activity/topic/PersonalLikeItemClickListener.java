/*
 * Handles taps on rows of the personal-like list. It reads the Author at the tapped position from
 * the fragment's adapter and opens that user's profile with their id, name and avatar.
 */
package com.valrabex.bt.activity.topic;

import android.view.View;

import com.androidex.adapter.OnItemViewClickListener;
import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.bean.community.Author;

class PersonalLikeItemClickListener implements OnItemViewClickListener {

	final TopicInfoPeasonalLikeAct.PeasonalLikeFragment fragment;

	PersonalLikeItemClickListener(TopicInfoPeasonalLikeAct.PeasonalLikeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemViewClick(int position, View view) {
		final Author author = (Author) fragment.adapter.getItem(position);
		// The switch has only a default branch, so a tap on any child view id opens the same
		// profile.
		switch (view.getId()) {
		default:
			OtherPersonalAct.launch(fragment.getActivity(),
					author.getUser_id(), author.getUsername(),
					author.getAvatar());
			break;
		}
	}
}
