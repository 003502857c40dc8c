/*
 * Dialog button handler that takes no action: the click changes no state in FriendDetailActivity
 * and starts no task.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

final class FriendDetailCancelDialogListener implements
		android.content.DialogInterface.OnClickListener {

    final FriendDetailActivity activity;

    FriendDetailCancelDialogListener(FriendDetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
