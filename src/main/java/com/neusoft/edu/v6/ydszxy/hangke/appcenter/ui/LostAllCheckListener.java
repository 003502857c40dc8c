package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class LostAllCheckListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {

    final LostAllListActivity activity;

    LostAllCheckListener(LostAllListActivity listActivity) {
		activity = listActivity;
	}

	/**
	 * The first radio button selects tab 0 and the second tab 1, and any other id falls back to tab 0.
	 * currentTab is set first so later handler messages see the same tab.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.e("checkid", checkedId + "");
		if (checkedId == activity.title.firstRadioButton.getId())
		{
			activity.currentTab = 0;
			LostAllListActivity.selectTab(activity, activity.currentTab);
		} else if (checkedId == activity.title.secondRadioButton.getId())
		{
			activity.currentTab = 1;
			LostAllListActivity.selectTab(activity, activity.currentTab);
		} else
		{
			activity.currentTab = 0;
			LostAllListActivity.selectTab(activity, activity.currentTab);
		}
	}

}
