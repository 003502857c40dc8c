/*
 * Negative button handler of the close dialog; it runs no task, so pressing it leaves the item
 * unchanged.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

/**
 * 关闭
 */
final class LostInfoDetailCloseCancelListener implements DialogInterface.OnClickListener 	{

	final LostInfoDetailActivity activity;
	
	
	LostInfoDetailCloseCancelListener(LostInfoDetailActivity LostInfoDetailActivity) {
		activity = LostInfoDetailActivity;
	 }

	public void onClick(DialogInterface dialog, int which) {
		
	}
}
