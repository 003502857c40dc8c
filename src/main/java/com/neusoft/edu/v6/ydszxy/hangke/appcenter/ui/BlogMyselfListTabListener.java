package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class BlogMyselfListTabListener implements RadioGroup.OnCheckedChangeListener {
	final BlogMyselfListActivity activity;

	BlogMyselfListTabListener(BlogMyselfListActivity activity) {
		this.activity = activity;
	}

	/**
	 * The first radio button selects tab 0 and the second selects tab 1. Any other id falls back
	 * to tab 0. currentTab is always set before switchTab runs.
	 */
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.e("checkid", checkedId + "");

		if (checkedId == activity.title.firstRadioButton.getId()) {
			activity.currentTab = 0;
			BlogMyselfListActivity.switchTab(activity, activity.currentTab);
		} else if (checkedId == activity.title.secondRadioButton.getId()) {
			activity.currentTab = 1;
			BlogMyselfListActivity.switchTab(activity, activity.currentTab);
		} else {
			activity.currentTab = 0;
			BlogMyselfListActivity.switchTab(activity, activity.currentTab);
		}
	}
}
