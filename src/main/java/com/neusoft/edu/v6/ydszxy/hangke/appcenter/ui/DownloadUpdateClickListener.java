/*
 * Confirm button of the new-version dialog: starts UpdateService with the download action, the URL
 * and the file name given at construction, then dismisses the dialog.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.update.UpdateService;

/**
 * 新版本提示框的“确定”按钮：由UpdateService在后台下载新版本
 */
final class DownloadUpdateClickListener implements DialogInterface.OnClickListener {

	final NewHomeActivity activity;

	private final String downloadUrl;

	private final String fileName;

	DownloadUpdateClickListener(NewHomeActivity newHomeActivity, String downloadUrl, String fileName) {
		activity = newHomeActivity;
		this.downloadUrl = downloadUrl;
		this.fileName = fileName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// UpdateService reads these two extras for ACTION_DOWNLOAD_UPDATE.
		Intent intent = new Intent(activity, UpdateService.class);
		intent.setAction(UpdateService.ACTION_DOWNLOAD_UPDATE);
		intent.putExtra("downloadUrl", downloadUrl);
		intent.putExtra("filename", fileName);
		// startService returns without waiting for the service, so the dialog closes while the
		// download is still to come.
		activity.startService(intent);
		dialog.dismiss();
	}
}
