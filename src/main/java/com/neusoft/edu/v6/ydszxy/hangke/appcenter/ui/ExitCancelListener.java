/*
 * Cancel button of the exit confirmation from exitApp; it does nothing, so pressing it only closes
 * the dialog.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
	
	final BaseActivity activity;
	
	ExitCancelListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
