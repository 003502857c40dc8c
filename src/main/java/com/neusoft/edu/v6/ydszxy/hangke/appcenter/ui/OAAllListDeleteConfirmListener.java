package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.OaListTask;

/**
 * "确定" of the confirm dialog: completes the office item's process (its template instance id)
 * with OaListTask, which reports to onOperationResult.
 */
final class OAAllListDeleteConfirmListener implements DialogInterface.OnClickListener {
	final OAAllListActivity activity;
	private final String key;

	OAAllListDeleteConfirmListener(OAAllListActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (activity.isNetworkAvailable(activity.getApplicationContext())) {
			activity.showProgressDialog(false);
			new OaListTask().execute(activity, key, activity.currentUser.uuid,
					activity.currentUser.userId);
		} else {
			activity.showNetworkErrorDialog();
		}
	}
}
