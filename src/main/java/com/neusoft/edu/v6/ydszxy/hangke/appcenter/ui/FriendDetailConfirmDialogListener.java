package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendDetailLoadTask;

final class FriendDetailConfirmDialogListener implements
		android.content.DialogInterface.OnClickListener {

    final FriendDetailActivity activity;

    FriendDetailConfirmDialogListener(FriendDetailActivity detailActivity) {
		activity = detailActivity;
	}

	/**
	 * Confirm button: sends the friend's userId with the session's uuid and userId, then shows the
	 * progress dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new FriendDetailLoadTask().execute(activity, activity.friend.userId, activity.session.uuid, activity.session.userId);
		activity.showProgressDialog();
	}
	

}
