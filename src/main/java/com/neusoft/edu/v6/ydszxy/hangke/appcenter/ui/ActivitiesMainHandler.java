package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class ActivitiesMainHandler extends Handler {

    final ActivitiesMainListActivity activity;

    ActivitiesMainHandler(ActivitiesMainListActivity mainListActivity) {
		activity = mainListActivity;
	}

	/**
	 * Any message, whatever its what, reloads the list for the tab stored in currentTab.
	 */
	@Override
	public void handleMessage(Message msg) {
		activity.fillActivityList(activity.currentTab);
	}

}
