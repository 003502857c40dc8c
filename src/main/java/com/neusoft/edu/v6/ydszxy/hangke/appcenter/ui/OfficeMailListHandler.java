/*
 * Any message, whatever its what code, redraws the mail list activity's current tab by passing
 * currentTab to switchTab.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class OfficeMailListHandler extends Handler {
	final OfficeMailListActivity activity;

	OfficeMailListHandler(OfficeMailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.switchTab(activity.currentTab);
	}
}
