/*
 * Any message, whatever its what, makes LostAllListActivity show the tab held in currentTab again,
 * through selectTab.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class LostAllHandler extends Handler {

    final LostAllListActivity activity;

    LostAllHandler(LostAllListActivity listActivity) {
		activity = listActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		LostAllListActivity.selectTab(activity, activity.currentTab);
	}

}
