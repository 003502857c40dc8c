/*
 * Positive button handler of the delete dialog. It starts a LostInfoDetailSaveTask with the
 * activity, user id, password, the stored action and the session uuid, then shows the progress
 * dialog.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.LostInfoDetailSaveTask;

/**
 * 删除
 */
final class LostInfoDetailDeleteConfirmListener implements DialogInterface.OnClickListener 	{

	final LostInfoDetailActivity activity;
	private final String action;

	
	
	LostInfoDetailDeleteConfirmListener(LostInfoDetailActivity LostInfoDetailActivity,String Action) {
		activity = LostInfoDetailActivity;
		action = Action;
	 }

	public void onClick(DialogInterface dialog, int which) {
		
		// The action string is fixed when the dialog is built; only the session fields are read at
		// click time.
		new LostInfoDetailSaveTask().execute(activity, activity.userSession.userId, activity.userSession.password,action, activity.userSession.uuid);
		activity.showProgressDialog();
	}
}
