/*
 * Positive button handler of the close dialog. It starts a LostInfoDetailTask with the activity,
 * user id, password, the action given at construction and the session uuid, then shows the
 * progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.LostInfoDetailTask;

/**
 * 关闭
 */
final class LostInfoDetailCloseConfirmListener implements DialogInterface.OnClickListener 	{

	final LostInfoDetailActivity activity;
	private final String action;

	
	
	LostInfoDetailCloseConfirmListener(LostInfoDetailActivity LostInfoDetailActivity,String Action) {
		activity = LostInfoDetailActivity;
		action = Action;
	 }

	public void onClick(DialogInterface dialog, int which) {
		
		// Session values are read at click time, so the current session is used even if it changed
		// after the dialog was built.
		new LostInfoDetailTask().execute(activity, activity.userSession.userId, activity.userSession.password,action, activity.userSession.uuid);
		activity.showProgressDialog();
	}
}
