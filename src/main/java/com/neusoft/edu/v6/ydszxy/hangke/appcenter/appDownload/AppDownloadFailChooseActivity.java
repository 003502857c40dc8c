/*
 * Shows a download-failure dialog that cannot be dismissed with Back. Its Retry button asks the
 * download service to start again and its Cancel button asks the service to stop, and either
 * button then finishes the activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.appDownload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.neusoft.edu.v6.ydszxy.hangke.R;

public class AppDownloadFailChooseActivity extends Activity {
	AlertDialog dialog;

	@Override
	public void onResume() {
		super.onResume();

		// This intent carries no extras, so the service reuses the URL, file name and app data
		// kept from its earlier start.
		final Intent intentRetry = new Intent(
				"com.v6.ydszxy.hangke.appcenter.APP_DOWNLOAD_UPDATE").setPackage(getPackageName());
		final Intent intentCancelRetry = new Intent(
				"com.v6.ydszxy.hangke.appcenter.APP_CANCEL_RETRY").setPackage(getPackageName());

		// The dialog is built once per activity instance; later resumes show the same dialog
		// again.
		if (dialog == null) {
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.download_fail_title)
					.setIcon(getResources()
							.getDrawable(
									android.R.drawable.ic_dialog_info))
					.setPositiveButton(R.string.post_retry,
							new RetryClickListener(this, intentRetry))
					.setNegativeButton(R.string.post_cancel,
							new CancelClickListener(this, intentCancelRetry))
					.setCancelable(false).create();
		}

		dialog.show();
	}
}
