/*
 * Closes the given dialog when run; showTimedDialog posts it with a 1000 ms delay.
 */
package com.valrabex.bt.activity.main;

import android.app.Dialog;

class DismissRunnable implements Runnable {
	final  PersonalFra owner;
	final Dialog dialog;

	DismissRunnable(PersonalFra owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void run()
	{
		dialog.dismiss();
	}
}
