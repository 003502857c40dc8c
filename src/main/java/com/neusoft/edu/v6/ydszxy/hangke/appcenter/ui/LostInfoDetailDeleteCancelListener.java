/*
 * Negative button handler of the delete dialog; it starts no task, so the item is kept as it is.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

/**
 * 删除
 */
final class LostInfoDetailDeleteCancelListener implements DialogInterface.OnClickListener 	{

	final LostInfoDetailActivity activity;

	LostInfoDetailDeleteCancelListener(LostInfoDetailActivity LostInfoDetailActivity) {
		activity = LostInfoDetailActivity;
	 }

	public void onClick(DialogInterface dialog, int which) {
	}
}
