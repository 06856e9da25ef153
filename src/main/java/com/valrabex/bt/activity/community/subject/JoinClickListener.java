package com.valrabex.bt.activity.community.subject;

import android.view.View;

import com.valrabex.bt.activity.publish.pimage.PImagePickerActivity;

/**
 * 加入专题
 *
 * @ClassName: JoinClickListener
 */
class JoinClickListener implements View.OnClickListener {

    final SubjectDetailFra fragment;

    JoinClickListener(SubjectDetailFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // subjectDetail is non-null here, because this listener is only attached in addJoinButton,
        // which runs after invalidateContent stores the detail.
        PImagePickerActivity.start(fragment.getActivity(), fragment.subjectDetail.getSubjectId(), null);
        fragment.trackEvent("CLICK_COMMUNITY_ACTIVITY_JOIN");
    }
}
