package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class ActivityTagClickListener implements
		View.OnClickListener {
	ActivityTagClickListener(ActivitiesMainListActivity activity, String tag) {
		this.activity = activity;
		this.tag = tag;
	}

	/**
	 * Re-applies the activity's current filters for the tag bound here (scope and type for "all",
	 * the my-filter for "my"), so nothing changes.
	 */
	public void onClick(View view) {
		this.activity.applyFilter("my".equals(this.tag) ? this.activity.myFilter : this.activity.scopeFilter,
				this.activity.typeFilter, this.tag);
	}

	private final String tag;
	final ActivitiesMainListActivity activity;
}
