/*
 * OK button of the logout confirmation: it calls clearUserPrefs on MyApplication and then
 * exitToLogin, the same sequence an immediate logout runs.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	
	final BaseActivity activity;
	
	LogoutConfirmListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		MyApplication app = (MyApplication) activity.getApplication();
		app.clearUserPrefs();
		
		app.exitToLogin();
	}
}
