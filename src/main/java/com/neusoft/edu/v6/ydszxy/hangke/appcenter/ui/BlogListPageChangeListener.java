package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.util.Log;

final class BlogListPageChangeListener implements android.support.v4.view.ac {
	final BlogListActivity activity;

	BlogListPageChangeListener(BlogListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void b(int state) {
	}

	@Override
	public final void a(int i, float v) {
	}

	/**
	 * The new index is loaded before it is recorded, so currentTab still holds the previous tab
	 * while switchTab runs.
	 */
	@Override
	public final void a(int index) {
		Log.e("checkid", index + "");

		BlogListActivity.switchTab(activity, index);
		activity.currentTab = index;
	}
}
