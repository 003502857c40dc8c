/*
 * OK button of the exit confirmation from exitApp; it calls finishAllActivities on the
 * MyApplication that owns the activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	
	final BaseActivity activity;
	
	ExitConfirmListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MyApplication app = (MyApplication) activity.getApplication();
		app.finishAllActivities();
	}
}
