/*
 * Positive button handler of the restore dialog. It starts a LostInfoDetailLoadTask with the
 * activity, user id, password, the action given at construction and the session uuid, then shows
 * the progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.LostInfoDetailLoadTask;

/**
 * 重新开启
 */
final class LostInfoDetailRestoreConfirmListener implements DialogInterface.OnClickListener 	{

	final LostInfoDetailActivity activity;
	private final String action;

	
	
	LostInfoDetailRestoreConfirmListener(LostInfoDetailActivity LostInfoDetailActivity,String Action) {
		activity = LostInfoDetailActivity;
		action = Action;
	 }

	public void onClick(DialogInterface dialog, int which) {
		
		// The task is started first and the progress dialog shown right after, both on the click.
		new LostInfoDetailLoadTask().execute(activity, activity.userSession.userId, activity.userSession.password,action, activity.userSession.uuid);
		activity.showProgressDialog();
	}
}
