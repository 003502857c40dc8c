/*
 * Dialog button handler that sends its stored intent to a service through the owning activity,
 * then finishes that activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.appDownload;

import android.content.DialogInterface;
import android.content.Intent;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final private Intent intent;
	final AppDownloadFailChooseActivity activity;

	/**
	 * The intent is the cancel-retry request built by the failure activity.
	 */
	CancelClickListener(AppDownloadFailChooseActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startService(this.intent);
		activity.finish();
	}
}
