/*
 * Negative button handler of the restore dialog; it starts no task, so the item's state stays
 * unchanged.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

/**
 * 重新开启
 */
final class LostInfoDetailRestoreCancelListener implements DialogInterface.OnClickListener 	{

	final LostInfoDetailActivity activity;
	
	
	LostInfoDetailRestoreCancelListener(LostInfoDetailActivity LostInfoDetailActivity) {
		activity = LostInfoDetailActivity;
	 }

	public void onClick(DialogInterface dialog, int which) {
		
	}
}
