/*
 * Maps the title bar's two radio buttons to mail tabs 0 and 1 and shows that tab. Any other
 * checked id falls back to tab 0.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class OfficeMailListCheckedListener implements
		RadioGroup.OnCheckedChangeListener {
	final OfficeMailListActivity activity;

	OfficeMailListCheckedListener(OfficeMailListActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.e("checkid", new StringBuilder().append(checkedId).toString());
		if (checkedId == activity.titleBar.firstRadioButton.getId()) {
			// currentTab is stored before switchTab, so code that reads it later, such as the page
			// view's refresh and load-more, sees the new tab.
			activity.currentTab = 0;
			activity.switchTab(activity.currentTab);
		} else if (checkedId == activity.titleBar.secondRadioButton.getId()) {
			activity.currentTab = 1;
			activity.switchTab(activity.currentTab);
		} else {
			activity.currentTab = 0;
			activity.switchTab(activity.currentTab);
		}
	}

}
