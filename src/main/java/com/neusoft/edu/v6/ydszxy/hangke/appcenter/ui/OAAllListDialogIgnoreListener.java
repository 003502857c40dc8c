package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

/**
 * "取消" of the confirm dialog: closes it and leaves the office item as it is.
 */
final class OAAllListDialogIgnoreListener implements DialogInterface.OnClickListener {
	final OAAllListActivity activity;

	OAAllListDialogIgnoreListener(OAAllListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
