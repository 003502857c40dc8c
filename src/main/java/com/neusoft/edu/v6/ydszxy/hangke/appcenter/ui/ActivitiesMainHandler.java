package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class ActivitiesMainHandler extends Handler {

    final ActivitiesMainListActivity activity;

    ActivitiesMainHandler(ActivitiesMainListActivity mainListActivity) {
		activity = mainListActivity;
	}

	/**
	 * Any message, whatever its what, shows the tab stored in currentTab (its style, filter button and page).
	 */
	@Override
	public void handleMessage(Message msg) {
		ActivitiesMainListActivity.switchTab(activity, activity.currentTab);
	}

}
