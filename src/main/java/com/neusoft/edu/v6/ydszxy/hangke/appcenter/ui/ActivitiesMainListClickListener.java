/*
 * Opens the activity's filter view with a scope chosen by the current tab: "all" on tab 0, "my" on
 * tab 2. Any other tab ignores the click.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class ActivitiesMainListClickListener implements View.OnClickListener {
	final ActivitiesMainListActivity activity;

	ActivitiesMainListClickListener(ActivitiesMainListActivity activity) {

		this.activity = activity;
	}

	public final void onClick(View view) {
		switch (activity.currentTab) {
		case 0:
			activity.showFilterView("all");
			break;

		case 2:
			activity.showFilterView("my");
			break;

		default:
			break;
		}
	}
}
