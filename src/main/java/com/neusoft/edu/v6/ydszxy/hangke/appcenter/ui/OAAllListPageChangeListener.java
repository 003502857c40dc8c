package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.util.Log;

/**
 * Keeps the title tabs on the page the pager turned to, then stores it as currentTab.
 */
final class OAAllListPageChangeListener implements android.support.v4.view.ac {

	final OAAllListActivity activity;

	OAAllListPageChangeListener(OAAllListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(int position) {
		Log.e("checkid", String.valueOf(position));
		OAAllListActivity.selectTab(activity, position);

		activity.currentTab = position;
	}

	@Override
	public final void b(int arg) {
	}

	@Override
	public final void a(int arg0, float arg1) {
	}
}
