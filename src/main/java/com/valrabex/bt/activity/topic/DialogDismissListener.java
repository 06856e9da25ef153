package com.valrabex.bt.activity.topic;

import com.valrabex.bt.dialog.Dialog2;
import com.valrabex.bt.dialog.DialogListener;

class DialogDismissListener implements DialogListener {

	final TopicDetailAct activity;

	DialogDismissListener(TopicDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(Dialog2 att) {
		// Any dismiss request closes the dialog; the activity is unused.
		att.dismiss();
	}

}
