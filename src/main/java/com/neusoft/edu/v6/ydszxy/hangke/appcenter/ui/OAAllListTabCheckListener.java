package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.widget.RadioGroup;

/**
 * The first title radio selects tab 0 (my drafted OA), the second tab 1 (my to-do OA); any other
 * id falls back to tab 0. currentTab is set before selectTab.
 */
final class OAAllListTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final OAAllListActivity activity;

	OAAllListTabCheckListener(OAAllListActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == activity.titleBar.secondRadioButton.getId()) {
			activity.currentTab = 1;
		} else {
			activity.currentTab = 0;
		}
		OAAllListActivity.selectTab(activity, activity.currentTab);
	}
}
