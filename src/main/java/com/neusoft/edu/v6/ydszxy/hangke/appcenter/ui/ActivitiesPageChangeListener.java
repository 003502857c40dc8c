package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.support.v4.view.ac;
import android.util.Log;

/**
 * 当前页改变的处理类
 */
final class ActivitiesPageChangeListener implements ac {

	final ActivitiesMainListActivity activity;

	ActivitiesPageChangeListener(ActivitiesMainListActivity act) {
		activity = act;
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ac#a(int, float)
	 */
	@Override
	public void a(int position, float positionOffset) {
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ac#a(int)
	 */
	@Override
	public void a(int position) {

		Log.e("checkid", "" + position);

		// 根据当前位置，重置Tab
		ActivitiesMainListActivity.switchTab(activity, position);

		// Stored after switchTab, so during switchTab currentTab still holds the previous page.
		activity.currentTab = position;
	}

	@Override
	public void b(int position) {

	}

}
