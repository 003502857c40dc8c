/*
 * Keeps LostAllListActivity's tab in step with index changes. a(int) logs the index, shows that
 * tab through selectTab and then stores it as currentTab; b and a(int, float) ignore their
 * arguments.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.util.Log;

final class LostAllPageChangeListener implements android.support.v4.view.ac {

    final LostAllListActivity activity;

    LostAllPageChangeListener(LostAllListActivity listActivity) {
		activity = listActivity;
	}

	@Override
	public void b(int state) {
		
	}

	@Override
	public void a(int position, float offset) {
		
	}

	@Override
	public void a(int index) {
		Log.e("checkid", index + "");
		LostAllListActivity.selectTab(activity, index);
		activity.currentTab = index;

	}

}
