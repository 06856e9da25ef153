/*
 * Dialog button listener whose only action is to dismiss the BtDialog passed to onClick, closing
 * it with no further work.
 */
package com.valrabex.bt.activity.topic;

import com.valrabex.bt.dialog.BtDialog;
import com.valrabex.bt.dialog.DialogListener;

class DialogDismissListener implements DialogListener {

	final TopicDetailAct activity;

	DialogDismissListener(TopicDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(BtDialog dialog) {
		dialog.dismiss();
	}

}
