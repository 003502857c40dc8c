package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Any message, whatever its code, shows the tab stored in currentTab.
 */
final class OAAllListHandler extends Handler {
	final OAAllListActivity activity;

	OAAllListHandler(OAAllListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		OAAllListActivity.selectTab(activity, activity.currentTab);
	}
}
