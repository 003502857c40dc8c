package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class BlogListTabListener implements RadioGroup.OnCheckedChangeListener {
	final BlogListActivity activity;

	BlogListTabListener(BlogListActivity activity) {
		this.activity = activity;
	}

	/**
	 * The first radio button maps to tab 0 and the second to tab 1. Any other id falls back to tab
	 * 0. currentTab is set before switchTab runs.
	 */
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.e("checkid", checkedId + "");

		if (checkedId == activity.title.firstRadioButton.getId()) {
			activity.currentTab = 0;
			BlogListActivity.switchTab(activity, activity.currentTab);
		} else if (checkedId == activity.title.secondRadioButton.getId()) {
			activity.currentTab = 1;
			BlogListActivity.switchTab(activity, activity.currentTab);
		} else {
			activity.currentTab = 0;
			BlogListActivity.switchTab(activity, activity.currentTab);
		}
	}
}
